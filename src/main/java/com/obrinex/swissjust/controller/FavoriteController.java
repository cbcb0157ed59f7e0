/*
 * Keeps favorite products as a JSON list stored under one file name and offers list, add, remove
 * and a membership check on it. Each operation starts a FileLoaderTask for that name and does its
 * work in onPostExecute: reads hand over the list, while changes edit it in memory and write the
 * whole list back with saveInFile. A null load result means no list is available; listing and
 * removal report it as an error, the check answers false, and adding starts a fresh list. Products
 * are matched by product ID, and each branch of onPostExecute calls the listener once.
 */
package com.obrinex.swissjust.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.ProductFull;
import com.obrinex.swissjust.model.ProductSnapshot;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.FileLoaderTask;
import com.obrinex.swissjust.util.TTResultListener;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FavoriteController extends TTGenericController {
    /**
     * Used both as the FileLoaderTask load name and as the openFileOutput name, so loads and saves
     * refer to the same name.
     */
    public static final String FILE_FAVORITES = "favorites";
    /**
     * Serializes the full list before each write; reads get the matching ArrayList<ProductFull>
     * type from a TypeToken.
     */
    protected Gson gson = new GsonBuilder().create();

    public FavoriteController(Context context) {
        super(context);
    }

    public void listFavorites(@NonNull final TTResultListener<List<ProductFull>> listener) {
        // The anonymous TypeToken subclass captures the generic ArrayList<ProductFull> type, which
        // a Class literal cannot express after erasure.
        Type resultType = new TypeToken<ArrayList<ProductFull>>() {
        }.getType();
        FileLoaderTask task = new FileLoaderTask(FILE_FAVORITES, resultType, getContext()) {
            @Override
            protected void onPostExecute(Object o) {
                List<ProductFull> result = (List<ProductFull>) o;
                // Null is reported as an error here, not as an empty list.
                if (result == null) {
                    listener.error(TTError.errorFromMessage(FavoriteController.this.getContext().getString(R.string.error_file_not_available)));
                } else {
                    listener.success(result);
                }
            }
        };
        task.execute();
    }

    public void removeFromFavorites(@NonNull final ProductSnapshot productSnapshot, @NonNull final TTResultListener<Void> listener) {
        Type resultType = new TypeToken<ArrayList<ProductFull>>() {
        }.getType();
        FileLoaderTask task = new FileLoaderTask(FILE_FAVORITES, resultType, getContext()) {
            @Override
            protected void onPostExecute(Object o) {
                List<ProductFull> products = (List<ProductFull>) o;
                if (products == null) {
                    listener.error(TTError.errorFromMessage(FavoriteController.this.getContext().getString(R.string.error_file_not_available)));
                } else {
                    // Removes every entry whose product ID equals the snapshot's ID, then saves;
                    // if nothing matched, the unchanged list is still written back.
                    removeProduct(products, productSnapshot);
                    if (saveInFile(FILE_FAVORITES, FavoriteController.this.gson.toJson(products))) {
                        listener.success(null);
                    } else {
                        listener.error(TTError.errorFromMessage(FavoriteController.this.getContext().getString(R.string.error_file_not_available)));
                    }
                }
            }
        };
        task.execute();
    }

    public void removeFromFavorites(@NonNull final ProductFull productFull, @NonNull final TTResultListener<Void> listener) {
        Type resultType = new TypeToken<ArrayList<ProductFull>>() {
        }.getType();
        FileLoaderTask task = new FileLoaderTask(FILE_FAVORITES, resultType, getContext()) {
            @Override
            protected void onPostExecute(Object o) {
                List<ProductFull> products = (List<ProductFull>) o;
                if (products == null) {
                    listener.error(TTError.errorFromMessage(FavoriteController.this.getContext().getString(R.string.error_file_not_available)));
                } else {
                    // Same flow as the snapshot overload, but matches on the ProductFull's own
                    // product ID.
                    removeProduct(products, productFull);
                    if (saveInFile(FILE_FAVORITES, FavoriteController.this.gson.toJson(products))) {
                        listener.success(null);
                    } else {
                        listener.error(TTError.errorFromMessage(FavoriteController.this.getContext().getString(R.string.error_file_not_available)));
                    }
                }
            }
        };
        task.execute();
    }

    /**
     * Suppresses the lint warning about an anonymous task class holding a reference to this
     * controller.
     */
    @SuppressLint("StaticFieldLeak")
    public void checkFavoriteState(@NonNull final ProductFull productFull, @NonNull final TTResultListener<Boolean> listener) {
        Type resultType = new TypeToken<ArrayList<ProductFull>>() {
        }.getType();
        FileLoaderTask task = new FileLoaderTask(FILE_FAVORITES, resultType, getContext()) {
            @Override
            protected void onPostExecute(Object o) {
                List<ProductFull> products = (List<ProductFull>) o;
                if (products == null) {
                    // Unlike listing, a missing list here just means the product is not a
                    // favorite.
                    listener.success(false);
                } else {
                    Log.e("FavoriteControlle", "products: " + new Gson().toJson(products));
                    for (ProductFull actual : products) {
                        Log.e("FavoriteControlle", "productsA: " + new Gson().toJson(actual));
                        // Returns at the first matching ID so success is not called a second time
                        // after the loop.
                        if (actual.getProductID().equals(productFull.getProductID())) {
                            listener.success(true);
                            return;
                        }
                    }
                    listener.success(false);
                }
            }
        };
        task.execute();
    }

    public void addToFavorites(@NonNull final ProductFull productFull, @NonNull final TTResultListener<Void> listener) {
        Type resultType = new TypeToken<ArrayList<ProductFull>>() {
        }.getType();
        FileLoaderTask task = new FileLoaderTask(FILE_FAVORITES, resultType, getContext()) {
            @Override
            protected void onPostExecute(Object o) {
                List<ProductFull> products = (List<ProductFull>) o;
                // With no loadable list, the new list holds only this product and replaces
                // whatever is saved under that name.
                if (products == null) {
                    products = new ArrayList<>();
                    products.add(productFull);
                } else {
                    addProduct(products, productFull);
                }
                if (saveInFile(FILE_FAVORITES, FavoriteController.this.gson.toJson(products))) {
                    listener.success(null);
                } else {
                    listener.error(TTError.errorFromMessage(FavoriteController.this.getContext().getString(R.string.error_file_not_available)));
                }
            }
        };
        task.execute();
    }

    /**
     * Deletes every entry whose product ID equals pd.getID() through the iterator, since removing
     * from the list inside a for-each loop would throw ConcurrentModificationException. Each
     * stored entry needs a non-null product ID because equals is called on it.
     */
    private void removeProduct(List<ProductFull> products, ProductSnapshot pd) {
        Log.e("Dorvel 1A", new Gson().toJson(products));
        Log.e("Dorvel 2A", new Gson().toJson(pd));
        Iterator<ProductFull> it = products.iterator();
        while (it.hasNext()) {
            ProductFull actual = it.next();
            if (actual.getProductID().equals(pd.getID())) {
                it.remove();
            }
        }
    }

    private void removeProduct(List<ProductFull> products, ProductFull pd) {
        Iterator<ProductFull> it = products.iterator();
        while (it.hasNext()) {
            ProductFull actual = it.next();
            if (actual.getProductID().equals(pd.getProductID())) {
                it.remove();
            }
        }
    }

    /**
     * Drops every entry with the same product ID and appends pd, so exactly one such entry remains
     * and it moves to the end; for example [A, B, C] plus B gives [A, C, B].
     */
    private void addProduct(List<ProductFull> products, ProductFull pd) {
        Iterator<ProductFull> it = products.iterator();
        while (it.hasNext()) {
            ProductFull actual = it.next();
            if (actual.getProductID().equals(pd.getProductID())) {
                it.remove();
            }
        }
        products.add(pd);
    }

    /**
     * MODE_PRIVATE replaces any existing file of that name, and the writer uses the platform
     * default charset; the finally block closes it even if write throws. Any exception is printed
     * and turned into false, which callers report as a file error.
     */
    private boolean saveInFile(@NonNull String name, @NonNull String text) {
        try {
            FileOutputStream fout = getContext().openFileOutput(name, Context.MODE_PRIVATE);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fout);
            try {
                outputStreamWriter.write(text);
            } finally {
                outputStreamWriter.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
