/*
 * Groups three lists of featured content: best sellers and latest products as ProductSnapshot
 * entries, plus promotions. Each list is stored and returned as the same instance and stays null
 * until set.
 */
package com.obrinex.swissjust.model;

import java.util.List;

public class FeaturedItemDTO extends TTGenericPOJO {

    private List<ProductSnapshot> bestSellers;
    private List<ProductSnapshot> latestProducts;
    private List<Promotion> promotions;

    public List<ProductSnapshot> getBestSellers() {
        return bestSellers;
    }

    public void setBestSellers(List<ProductSnapshot> bestSellers) {
        this.bestSellers = bestSellers;
    }

    public List<ProductSnapshot> getLatestProducts() {
        return latestProducts;
    }

    public void setLatestProducts(List<ProductSnapshot> latestProducts) {
        this.latestProducts = latestProducts;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
    }
}
