/*
 * Contract for loading the category list from a url into a listener.
 */
package com.bravelia.menu.model.impl;

import com.bravelia.menu.model.CategoryModel;

public interface CategoryModelImpl {
    public void loadCategory(String url, CategoryModel.OnLoadCategoryListListener loadCategoryListListener);
}
