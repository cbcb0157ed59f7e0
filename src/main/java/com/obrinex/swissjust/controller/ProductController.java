/*
 * Picks, per call, where one product's full detail comes from: the connectivity check inherited
 * from TTGenericController chooses between ProductDAO and a FileLoaderTask over the saved file.
 * Either path delivers its outcome to the given listener, and the offline path never touches the
 * network.
 */
package com.obrinex.swissjust.controller;

import android.content.Context;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.dao.items.ProductDAO;
import com.obrinex.swissjust.model.ProductFull;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.FileLoaderTask;
import com.obrinex.swissjust.util.TTResultListener;

public class ProductController extends TTGenericController {
    public ProductController(Context context) {
        super(context);
    }

    /**
     * Online, the detail comes from the DAO, which saves it. Offline, it is read only from the file
     * the DAO saved for this id.
     */
    public void getProductDetail(String productId, final TTResultListener<ProductFull> resultListener) {
        if (!isNetworkingOnline(getContext())) {
            // Same name ProductDAO writes: "getProductDetail-<id>".
            FileLoaderTask task = new FileLoaderTask(ProductDAO.FILE_GET_PRODUCT_DETAIL + "-" + productId, ProductFull.class, getContext()) {
                @Override
                protected void onPostExecute(Object o) {
                    // The task was built with ProductFull.class, so a non-null result is expected
                    // to be that type.
                    ProductFull result = (ProductFull) o;
                    if (result == null) {
                        // Null means nothing could be loaded for this id. The user then sees the
                        // no-internet texts, passed message first and title second.
                        resultListener.error(TTError.errorFromMessageAndTitle(ProductController.this.getContext().getString(R.string.noInternet_message), ProductController.this.getContext().getString(R.string.noInternet_title)));
                    } else {
                        resultListener.success(result);
                    }
                }
            };
            task.execute();
            // Returning here keeps the offline path from falling through to the DAO.
            return;
        }
        // A new DAO per call also builds its own Retrofit instance on first use.
        ProductDAO productDAO = new ProductDAO(getContext());
        productDAO.getProductDetail(productId, resultListener);
    }
}
