package com.obrinex.swissjust.model;

import java.util.List;

/**
 * Home feed and search answer. Any list may be null; products come only with search results.
 */
public class HomeItemDTO extends TTGenericPOJO {

    private List<CategoryNecessityDTO> necessities;

    private List<Category> categories;

    private List<Ingredient> ingredients;

    private List<Product> products;

    public List<CategoryNecessityDTO> getNecessities() {
        return necessities;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    public List<Product> getProducts() {
        return products;
    }
}
