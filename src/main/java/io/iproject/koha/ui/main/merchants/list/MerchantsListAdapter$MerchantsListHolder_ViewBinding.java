/*
 * Copies the views of one merchant card into the holder's fields, so the adapter can fill them
 * when it binds a row. The constructor looks up each id in the inflated item view and casts it to
 * the field's type, while unbind does nothing and leaves the fields set.
 */
package io.iproject.koha.ui.main.merchants.list;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.pavlospt.roundedletterview.RoundedLetterView;

import io.iproject.koha.R;

public class MerchantsListAdapter$MerchantsListHolder_ViewBinding implements Unbinder {
  /**
   * Fills every field of the holder from the given item view. Each lookup throws if the id is
   * missing or the view has another type, and the message names the field.
   */
  public MerchantsListAdapter$MerchantsListHolder_ViewBinding(MerchantsListAdapter.MerchantsListHolder target,
      View source) {
    // The card root, which the holder also uses as the click target that opens merchant details.
    target.layout_merchant = Utils.findRequiredViewAsType(source, R.id.merchant_layout, "field 'layout_merchant'", CardView.class);
    target.merchantImageView = Utils.findRequiredViewAsType(source, R.id.image_merchant, "field 'merchantImageView'", ImageView.class);
    target.doublePointTextView = Utils.findRequiredViewAsType(source, R.id.text_double_point, "field 'doublePointTextView'", TextView.class);
    target.rlv_Image_view = Utils.findRequiredViewAsType(source, R.id.rlv_Image_view, "field 'rlv_Image_view'", RoundedLetterView.class);
    target.categoryImageView = Utils.findRequiredViewAsType(source, R.id.image_category, "field 'categoryImageView'", ImageView.class);
    target.distanceTextView = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'distanceTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTextView'", TextView.class);
    target.OpenedTextView = Utils.findRequiredViewAsType(source, R.id.text_opened, "field 'OpenedTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'descriptionTextView'", TextView.class);
  }

  /**
   * Empty, so the holder keeps its view references after unbinding.
   */
  public void unbind() {
  }
}
