/*
 * Holds one user transaction as parsed from the transactions JSON: Gson fills the fields by their
 * @SerializedName keys, and callers read them through getters or change them through setters.
 * Every field is a boxed type or reference, so any key missing from the JSON leaves its field null
 * rather than zero. No method computes or checks anything; totals, dates and status are kept
 * exactly as received.
 */
package io.iproject.koha.data.model.usertransactions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets a transaction be written with Java serialization, which succeeds only if the
 * items list and its Item elements are serializable too.
 */
public class Transaction implements Serializable {

    @Expose
    @SerializedName("scan_date")
    private String scanDate;
    @Expose
    @SerializedName("app_supplier")
    private String appSupplier;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("document_id")
    private Integer documentId;
    @Expose
    @SerializedName("gratuity")
    private Integer gratuity;
    /**
     * Amounts arrive as JSON numbers in a Double, so a total such as 10.10 is held as the nearest
     * binary double, not as exact cents.
     */
    @Expose
    @SerializedName("gross_total")
    private Double grossTotal;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * Starts null and stays null when the JSON has no items key, so callers must check before
     * iterating.
     */
    @Expose
    @SerializedName("items")
    private List<Item> items = null;
    /**
     * The merchant id is parsed as a Double, so an id of 42 comes back as 42.0.
     */
    @Expose
    @SerializedName("merchant_id")
    private Double merchantId;
    @Expose
    @SerializedName("receipt_number")
    private String receiptNumber;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("sub_total")
    private Double subTotal;
    @Expose
    @SerializedName("supplier_name")
    private String supplierName;
    @Expose
    @SerializedName("tax_total")
    private Double taxTotal;
    @Expose
    @SerializedName("time")
    private String time;
    /**
     * Points earned are kept as the raw string from the JSON, not as a number.
     */
    @Expose
    @SerializedName("points_earned")
    private String pointsEarned;

    /**
     * No args constructor for use in serialization
     *
     */
    public Transaction() {
    }

    /**
     * Fills every field except scanDate, which stays null until setScanDate or deserialization
     * sets it.
     */
    public Transaction(String appSupplier, String date, Integer documentId,
                       Integer gratuity, Double grossTotal, Integer id,
                       String imageUrl, List<Item> items,
                       Double merchantId, String receiptNumber, String status,
                       Double subTotal, String supplierName, Double taxTotal,
                       String time, String pointsEarned) {
        super();
        this.appSupplier = appSupplier;
        this.date = date;
        this.documentId = documentId;
        this.gratuity = gratuity;
        this.grossTotal = grossTotal;
        this.id = id;
        this.imageUrl = imageUrl;
        this.items = items;
        this.merchantId = merchantId;
        this.receiptNumber = receiptNumber;
        this.status = status;
        this.subTotal = subTotal;
        this.supplierName = supplierName;
        this.taxTotal = taxTotal;
        this.time = time;
        this.pointsEarned = pointsEarned;
    }

    public String getAppSupplier() {
        return appSupplier;
    }

    public String getDate() {
        return date;
    }

    public Integer getDocumentId() {
        return documentId;
    }

    public Integer getGratuity() {
        return gratuity;
    }

    public Double getGrossTotal() {
        return grossTotal;
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this
     * transaction.
     */
    public List<Item> getItems() {
        return items;
    }

    public Double getMerchantId() {
        return merchantId;
    }

    public String getPointsEarned() {
        return pointsEarned;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public String getScanDate() {
        return scanDate;
    }

    public String getStatus() {
        return status;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public Double getTaxTotal() {
        return taxTotal;
    }

    public String getTime() {
        return time;
    }

    public void setAppSupplier(String appSupplier) {
        this.appSupplier = appSupplier;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDocumentId(Integer documentId) {
        this.documentId = documentId;
    }

    public void setGratuity(Integer gratuity) {
        this.gratuity = gratuity;
    }

    public void setGrossTotal(Double grossTotal) {
        this.grossTotal = grossTotal;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Stores the given list by reference, so later changes by the caller show through getItems.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setMerchantId(Double merchantId) {
        this.merchantId = merchantId;
    }

    public void setPointsEarned(String pointsEarned) {
        this.pointsEarned = pointsEarned;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public void setScanDate(String scanDate) {
        this.scanDate = scanDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setTaxTotal(Double taxTotal) {
        this.taxTotal = taxTotal;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
