package io.iproject.koha.data.model.currentuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.iproject.koha.data.model.BaseResponse;

import java.util.List;

/**
 * Avatars a kid can choose from. Serializable through BaseResponse, so it can travel as a
 * fragment argument.
 */
public class AvatarResponse extends BaseResponse {

    @Expose
    @SerializedName("avatars")
    private List<Avatar> avatars = null;

    public List<Avatar> getAvatars() {
        return avatars;
    }
}
