package com.bravelia.menu.bean;

import com.bravelia.menu.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of the recipe API; a top-level group holds its subcategories in childlist.
 */
public class CategoryBean extends BaseBean {
    private String id;
    private String name;
    /**
     * Starts empty and is never null, so a leaf has an empty childlist. The reader appends to it
     * in place.
     */
    private List<CategoryBean> childlist = new ArrayList<CategoryBean>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<CategoryBean> getChildlist() {
        return childlist;
    }
}
