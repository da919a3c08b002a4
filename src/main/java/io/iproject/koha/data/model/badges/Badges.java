/*
 * Groups the three badge lists of one JSON response, which Gson maps from the keys "Ambassador",
 * "Ratings" and "Category". The accessors return and replace the list references directly.
 */
package io.iproject.koha.data.model.badges;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Badges implements Serializable{

    /**
     * The field names match the capitalized JSON keys and reuse the element type names; Java keeps
     * fields and types in separate namespaces, so both resolve.
     */
    @SerializedName("Ambassador")
    private List<Ambassador> Ambassador;
    @SerializedName("Ratings")
    private List<Rating> Ratings;
    /**
     * Category here means the class in the badges package, not the one in data.model.categories.
     */
    @SerializedName("Category")
    private List<Category> Category;

    public Badges() {
    }

    /**
     * Stores the three lists as passed; any of them may be null, and a key missing from the JSON
     * also leaves its list null.
     */
    public Badges(List<Ambassador> Ambassador, List<Rating> Ratings, List<Category> Category) {
        super();
        this.Ambassador = Ambassador;
        this.Ratings = Ratings;
        this.Category = Category;
    }

    /**
     * 
     * @return
     *     The Ambassador
     */
    public List<Ambassador> getAmbassador() {
        return Ambassador;
    }

    /**
     * 
     * @param Ambassador
     *     The Ambassador
     */
    public void setAmbassador(List<Ambassador> Ambassador) {
        this.Ambassador = Ambassador;
    }

    /**
     * 
     * @return
     *     The Ratings
     */
    public List<Rating> getRatings() {
        return Ratings;
    }

    /**
     * 
     * @param Ratings
     *     The Ratings
     */
    public void setRatings(List<Rating> Ratings) {
        this.Ratings = Ratings;
    }

    /**
     * 
     * @return
     *     The Category
     */
    public List<Category> getCategory() {
        return Category;
    }

    /**
     * 
     * @param Category
     *     The Category
     */
    public void setCategory(List<Category> Category) {
        this.Category = Category;
    }

}
