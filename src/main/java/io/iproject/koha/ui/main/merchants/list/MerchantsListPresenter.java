/*
 * Loads merchants for the list screen and adds details to them before display. loadMerchants sends
 * the search title, chosen category id, a paging window and the current coordinates to the API.
 * Then, off the main thread, it gives each merchant its category colour and icon, computes its
 * distance in miles when a location is known, and sorts the list. Results reach the view on the
 * main thread through showMerchants, while errors go through ErrorMessageSubscriber and
 * RetryOnErrorFunc. onCategoriesLoaded must run before the first loadMerchants.
 */
package io.iproject.koha.ui.main.merchants.list;

import android.location.Location;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

import io.iproject.koha.base.BasePresenter;
import io.iproject.koha.base.ErrorMessageSubscriber;
import io.iproject.koha.base.RetryOnErrorFunc;
import io.iproject.koha.base.ResponseSubscriber;
import io.iproject.koha.data.model.merchants.Category;
import io.iproject.koha.data.model.merchants.Merchant;
import io.iproject.koha.data.model.merchants.MerchantsResponse;
import io.iproject.koha.data.network.ApiInterface;
import io.iproject.koha.utils.AppPreferences;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MerchantsListPresenter extends BasePresenter<MerchantsListView> {

    private ApiInterface apiInterface;
    /**
     * Page size and offset are sent unchanged with every request; nothing in this class changes
     * them.
     */
    private int pageLimit = 100;
    private int pageOffset = 0;
    private String categoryId = null;
    private List<Category> categories;

    /**
     * Copy of the last fix, null until setCurrentLocation receives one.
     */
    private Location currentLocation;
    /**
     * One scratch Location reused for each merchant's coordinates during the distance calculation.
     */
    private Location merchantLocation;
    private MerchantComparator merchantComparator = new MerchantComparator();

    public MerchantsListPresenter(ApiInterface apiInterface) {
        this.apiInterface = apiInterface;
        merchantLocation = new Location("Merchant");
    }

    // Distance in miles (metres / 1609)
    private Double distanceMiles(Location loc1, Location loc2) {
        // For example, 3218 metres gives 2.0. The division is done in float and then boxed into a
        // Double.
        return Double.valueOf(loc1.distanceTo(loc2)/1609f);
    }

    private String latitudeString(Location location) {
        // A null location or a latitude of exactly 0.0 gives an empty string; otherwise the
        // decimal text, so 51.5 becomes "51.5".
        return location == null ? "" : location.getLatitude() != 0.0 ? String.valueOf(location.getLatitude()) : "";
    }

    private String longitudeString(Location location) {
        // Same rule as latitudeString, applied to the longitude.
        return location == null ? "" : location.getLongitude() != 0.0 ? String.valueOf(location.getLongitude()) : "";
    }

    public void setCurrentLocation(Location l){
        // Null fixes are ignored, so the previous location stays. A new Location is built so that
        // later changes to the caller's object do not affect distances.
        if(l!=null) {
            currentLocation = new Location("Current");
            currentLocation.setLatitude(l.getLatitude());
            currentLocation.setLongitude(l.getLongitude());
        }
    }

    public void onCategoriesLoaded(AppPreferences appPreferences) {
        categories = appPreferences.getCategories();
        // Stores the categories even when no view is attached, so a later load can still match
        // against them.
        if(isViewAttached())
            getMvpView().showCategories(categories);
    }

    /**
     * Reads categoryId and currentLocation at call time, so both setters must run before the call
     * they should affect.
     */
    public void loadMerchants(String title) {
        subscription = apiInterface.getMerchants(
                title,
                categoryId,
                pageLimit,
                pageOffset,
                latitudeString(currentLocation),
                longitudeString(currentLocation)


            )
                .switchMap(response->{
                    // On an expired session the view is notified instead of the merchants being
                    // processed.
                    if(response.isSessionExpired()) {
                        getMvpView().sessionExpired();
                        return null;
                    }
                    else {
                        // Runs on the io scheduler and needs categories to be non-null. Each
                        // merchant is checked against every category, and on equal ids the colour
                        // and icon URL are copied, so a later matching category would win.
                        for (Merchant merchant :response.getMerchants()) {
                            for (Category category : categories){
                                if (merchant.getCategoryId().equals(category.getId())) {
                                    merchant.setColor(category.getColor());
                                    merchant.setCategoryIcon(category.getImageUrl());
                                }
                            }
                            // Without a current location the distance stays unset, and the adapter
                            // hides it.
                            if(currentLocation != null) {
                                merchantLocation.setLatitude(merchant.getLatitude());
                                merchantLocation.setLongitude(merchant.getLongitude());
                                merchant.setDistance(distanceMiles(currentLocation, merchantLocation));
                            }

                        }
                        // Sorts the response's own list in place.
                        Collections.sort(response.getMerchants(),merchantComparator);
                        return Observable.just(response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<MerchantsResponse>(this) {
                    @Override
                    protected void onSuccess(MerchantsResponse response) {
                        // Hands the sorted list straight to the view.
                        MerchantsListPresenter.this.getMvpView().showMerchants(response.getMerchants());
                    }
                });
    }

    /**
     * Null means no category filter. Takes effect on the next loadMerchants.
     */
    public void setCategoryId(String id){
        categoryId = id;
    }

    private class MerchantComparator implements  Comparator<Merchant> {
        @Override
        public int compare(Merchant o1, Merchant o2) {
            // Arguments are reversed so double-points merchants come first; among equal flags,
            // coming-soon ones go last. So (true,false) sorts before (false,false), which sorts
            // before (false,true). Collections.sort is stable, so equal merchants keep the API's
            // order.
            int result = o2.getDoublePoints().compareTo(o1.getDoublePoints());
            if(result ==0) {
                result = o1.getComingSoon().compareTo(o2.getComingSoon());
            }
            return result;
        }
    }
}
