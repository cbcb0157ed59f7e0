/*
 * Pairs a product snapshot with a long time value. The no-argument constructor leaves the snapshot
 * null and the time at 0 until the setters are called.
 */
package com.obrinex.swissjust.model;

public class ProductHistoryItem {

    private ProductSnapshot productSnapshot;

    private long time;

    public ProductHistoryItem() {
    }

    public ProductHistoryItem(ProductSnapshot productSnapshot, long time) {
        this.productSnapshot = productSnapshot;
        this.time = time;
    }

    public ProductSnapshot getProductSnapshot() {
        return productSnapshot;
    }

    public void setProductSnapshot(ProductSnapshot productSnapshot) {
        this.productSnapshot = productSnapshot;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
