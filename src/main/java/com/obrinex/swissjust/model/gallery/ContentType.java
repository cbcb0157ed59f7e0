package com.obrinex.swissjust.model.gallery;

/**
 * Kind of a gallery item or section. Screens compare name() strings (via toString), so keep the
 * default toString.
 */
public enum ContentType {
    INGREDIENT,
    INGREDIENT_SEE_ALL,
    INGREDIENT_DETAIL_NEW,
    NECESITY,
    NECESITY_CATEGORY,
    PRODUCT,
    PRODUCT_SEE_ALL,
    PRICE_PRODUCT,
    PRODUCT_CATEGORY,
    PRODUCT_NECESSITY_CATEGORY,
    PRODUCT_BEST_SELLERS,
    PRODUCT_LATEST,
    PRODUCT_HISTORY,
    PROMOTION,
    SEARCH_HISTORY,
    SLIDE
}
