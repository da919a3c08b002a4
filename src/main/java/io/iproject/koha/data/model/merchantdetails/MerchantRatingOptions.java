/*
 * Groups two lists of rating options, read from the "four_stars" and "five_stars" keys, whose
 * element types are FourStar and FiveStar.
 */
package io.iproject.koha.data.model.merchantdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MerchantRatingOptions implements Serializable {
    /**
     * Both lists start null and stay null when their key is absent, so callers must null-check
     * each list separately before iterating.
     */
    @SerializedName("four_stars")
    @Expose
    private List<FourStar> fourStars = null;

    @SerializedName("five_stars")
    @Expose
    private List<FiveStar> fiveStars = null;

    public MerchantRatingOptions() {
    }

    public MerchantRatingOptions(List<FourStar> fourStars, List<FiveStar> fiveStars) {
        this.fourStars = fourStars;
        this.fiveStars = fiveStars;
    }

    public List<FiveStar> getFiveStars() {
        return fiveStars;
    }

    public List<FourStar> getFourStars() {
        return fourStars;
    }

    public void setFiveStars(List<FiveStar> fiveStars) {
        this.fiveStars = fiveStars;
    }

    public void setFourStars(List<FourStar> fourStars) {
        this.fourStars = fourStars;
    }
}
