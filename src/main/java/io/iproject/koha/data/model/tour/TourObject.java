/*
 * Describes one tour step as int values, an action code and two flags, and implements Parcelable
 * so a step can pass between Android components. Each constructor fills a different subset of
 * fields. The image/title/description form and the title-only form set action to
 * PermissionType.NONE's code. The button form stores the code of the PermissionType it is given
 * and sets title to 0. writeToParcel and the Parcel constructor must handle the seven fields in
 * the same order, because a Parcel stores values by position.
 */
package io.iproject.koha.data.model.tour;

import android.os.Parcel;
import android.os.Parcelable;

import io.iproject.koha.keys.PermissionType;

public class TourObject implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel;
     * newArray only allocates the array and leaves every entry null.
     */
    public static final Parcelable.Creator<TourObject> CREATOR = new Parcelable.Creator<TourObject>() {
        @Override
        public TourObject createFromParcel(Parcel source) {
            return new TourObject(source);
        }

        @Override
        public TourObject[] newArray(int size) {
            return new TourObject[size];
        }
    };
    private int title;
    private int image;
    private int description;
    private int button;
    /**
     * Stored as the int from PermissionType.getAction rather than as the enum, so it can be
     * written with writeInt; getTourAction converts it back.
     */
    private int action;
    private boolean transactions;
    private boolean howItWorks;

    public TourObject(int image, int title, int description, boolean transactions, boolean howItWorks) {
        this.image = image;
        this.title = title;
        this.description = description;
        this.button = 0;
        this.action = PermissionType.NONE.getAction();
        this.transactions = transactions;
        this.howItWorks = howItWorks;
    }

    public TourObject(int button, int image, PermissionType action, int description, boolean transactions, boolean howItWorks) {
        this.image = image;
        this.title = 0;
        this.button = button;
        this.action = action.getAction();
        this.description = description;
        this.transactions = transactions;
        this.howItWorks = howItWorks;
    }

    /**
     * image, description and button are not assigned here, so they keep Java's default of 0.
     */
    public TourObject(int title, boolean transactions, boolean howItWorks) {
        this.title = title;
        this.transactions = transactions;
        this.howItWorks = howItWorks;
        this.action = PermissionType.NONE.getAction();
    }

    /**
     * Reads in exactly the order writeToParcel writes: title, image, description, button, action,
     * then the two flags as bytes.
     */
    protected TourObject(Parcel in) {
        this.title = in.readInt();
        this.image = in.readInt();
        this.description = in.readInt();
        this.button = in.readInt();
        this.action = in.readInt();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.transactions = in.readByte() != 0;
        this.howItWorks = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAction() {
        return action;
    }

    public int getButton() {
        return button;
    }

    public int getDescription() {
        return description;
    }

    public int getImage() {
        return image;
    }

    public int getTitle() {
        return title;
    }

    /**
     * The mapping back is done by PermissionType.fromAction, which also decides the result for a
     * code set through setAction that matches no type.
     */
    public PermissionType getTourAction() {
        return PermissionType.fromAction(action);
    }

    public boolean isHowItWorks() {
        return howItWorks;
    }

    public boolean isTransactions() {
        return transactions;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setButton(int button) {
        this.button = button;
    }

    public void setDescription(int description) {
        this.description = description;
    }

    public void setHowItWorks(boolean howItWorks) {
        this.howItWorks = howItWorks;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public void setTransactions(boolean transactions) {
        this.transactions = transactions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.title);
        dest.writeInt(this.image);
        dest.writeInt(this.description);
        dest.writeInt(this.button);
        dest.writeInt(this.action);
        // Each flag is written as a single byte, 1 for true and 0 for false, to match the != 0
        // check on read.
        dest.writeByte(this.transactions ? (byte) 1 : (byte) 0);
        dest.writeByte(this.howItWorks ? (byte) 1 : (byte) 0);
    }
}
