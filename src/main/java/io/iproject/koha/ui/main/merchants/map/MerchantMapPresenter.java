/*
 * Loads map merchants from the API for a bounding box, search text and optional category, and adds
 * to each merchant the colour and icon URL of its category. It reads categories from
 * AppPreferences, so onCategoriesReceived must run before loadMerchants. Results are fetched on
 * the io scheduler and delivered to MerchantMapView.showMerchants on the main thread.
 */
package io.iproject.koha.ui.main.merchants.map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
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

import java.util.List;

public class MerchantMapPresenter extends BasePresenter<MerchantMapView> {

    /**
     * Null means no category filter; setCategoryId changes it, and the next loadMerchants call
     * uses it.
     */
    private String categoryId;
    private List<Category> categories;
    private ApiInterface apiInterface;

    public MerchantMapPresenter(ApiInterface apiInterface) {

        categoryId = null;
        this.apiInterface = apiInterface;
    }

    public void onCategoriesReceived(AppPreferences preferences) {
        categories = preferences.getCategories();
        getMvpView().showCategories(categories);
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void loadMerchants(String search, Double swLat, Double swLng, Double neLat, Double neLng) {


        // Each call replaces the stored subscription with a new request.
        subscription = apiInterface.getMapMerchant(search, categoryId, swLat, swLng, neLat, neLng)
                .switchMap(merchantsResponse -> {
                    if (merchantsResponse.isSessionExpired()) {
                        getMvpView().sessionExpired();
                        return null;
                    }
                    MerchantsResponse response = new MerchantsResponse();
                    response.setMerchants(merchantsResponse.getMerchants());
                    // A merchant whose category id equals a category's id takes that category's
                    // colour and image URL, e.g. a merchant with category 3 gets category 3's
                    // colour; a merchant with no match keeps its own values.
                    for (Merchant merchant : response.getMerchants()) {
                        for (Category category : categories) {
                            if (merchant.getCategoryId().equals(category.getId())) {
                                merchant.setColor(category.getColor());
                                merchant.setCategoryIcon(category.getImageUrl());
                            }
                        }
                    }
                    return Observable.just(response);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorMessageSubscriber(getMvpView()))
                .retryWhen(new RetryOnErrorFunc<>(retryButtonClicked))
                .subscribe(new ResponseSubscriber<MerchantsResponse>(this) {
                    @Override
                    protected void onSuccess(MerchantsResponse response) {
                        getMvpView().showMerchants(response.getMerchants());
                    }
                });
    }
}
