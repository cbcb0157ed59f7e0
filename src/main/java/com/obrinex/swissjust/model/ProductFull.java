/*
 * A data holder that Gson fills from JSON, both from the REST answer and from the saved detail
 * file that ProductController reads when offline. The fields are never set in code, so each field
 * name is the JSON key it reads unless @SerializedName says otherwise. Renaming a field silently
 * drops that value from both sources.
 */
package com.obrinex.swissjust.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Full product as answered by product/detail and stored in the favourites file.
 */
public class ProductFull extends TTGenericPOJO {

    /**
     * Filled from the JSON key "id", as in ProductSnapshot.
     */
    @SerializedName("id")
    private String productID;

    private String name;

    private String image;

    private String subcategory;

    private String subtitle;

    /**
     * HTML text.
     */
    private String description;

    /**
     * A primitive stays false when the key is missing, so absence and false look the same.
     */
    private boolean latestRelease;

    private boolean bestSeller;

    private String attachmentURL;

    private String shareURL;

    private String inci;

    /**
     * The list fields stay null when their key is absent. The getters return the lists themselves,
     * so changes made by a caller show up in this object.
     */
    private List<Variation> variations;

    private List<Media> medias;

    private List<Testimony> testimonies;

    private List<ProductSnapshot> relatedProducts;

    private List<GuideItem> useGuide;

    private List<Ingredient> ingredients;

    public String getProductID() {
        return productID;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public boolean isLatestRelease() {
        return latestRelease;
    }

    public boolean isBestSeller() {
        return bestSeller;
    }

    public String getAttachmentURL() {
        return attachmentURL;
    }

    public String getShareURL() {
        return shareURL;
    }

    public String getInci() {
        return inci;
    }

    public List<Variation> getVariations() {
        return variations;
    }

    public List<Media> getMedias() {
        return medias;
    }

    /**
     * May be null.
     */
    public List<Testimony> getTestimonies() {
        return testimonies;
    }

    public List<ProductSnapshot> getRelatedProducts() {
        return relatedProducts;
    }

    public List<GuideItem> getUseGuide() {
        return useGuide;
    }

    public List<Ingredient> getIngredients() {
        return ingredients;
    }
}
