/*
 * Maps the reply's "leaderboard" array into Leaderboard rows, each with picture, name, surname and
 * points.
 */
package io.iproject.koha.data.model.leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

import java.util.List;

public class LeaderboardResponse extends BaseResponse {

    /**
     * Null if the reply lacks the key, so check before iterating.
     */
    @Expose
    @SerializedName("leaderboard")
    private List<Leaderboard> leaderboard = null;

    public List<Leaderboard> getLeaderboard() {
        return leaderboard;
    }
}
