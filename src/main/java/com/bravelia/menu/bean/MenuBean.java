/*
 * Carries one recipe in two layers: the list fields that cards show and the recipe part that the
 * detail view reads. JsonUtils fills both from one MENU object, so a list entry may carry recipe
 * data too, and fields absent from the JSON become empty strings. The steps sit in a list created
 * with the bean, which getMethods hands out for adding in place.
 */
package com.bravelia.menu.bean;

import com.bravelia.menu.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One recipe: the list fields (id, name, thumbnail) and its recipe part (title, picture, summary,
 * ingredients as the API's JSON text, and the steps).
 */
public class MenuBean extends BaseBean {
    private String id;
    private String name;
    private String thumbnail;
    private String title;
    private String img;
    /**
     * The spelling matches the API's key sumary, which JsonUtils reads into this field.
     */
    private String sumary;
    /**
     * Kept as the raw JSON text of the API's ingredients value; whoever shows it parses it.
     */
    private String ingredients;
    private List<Method> methods = new ArrayList<Method>();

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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSumary() {
        return sumary;
    }

    public void setSumary(String sumary) {
        this.sumary = sumary;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public List<Method> getMethods() {
        return methods;
    }

    /**
     * One step of the recipe: its picture and its text.
     */
    public static class Method extends BaseBean {
        private String img;
        private String step;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getStep() {
            return step;
        }

        public void setStep(String step) {
            this.step = step;
        }
    }
}
