/*
 * Shows one child's weekly activities as list rows, in one of two modes fixed at construction:
 * this-week rows with seven per-day icons, or next-week rows with the day table hidden. Binding
 * reads only the active list, and the view holder routes every tap through onClick. A day tap
 * updates the model's drawable and state, posts a DayRequest on the default EventBus and rebinds
 * the row. Edit taps post an ActivityPayload, and remove taps open a confirmation dialog whose
 * positive button posts the activity id as an Integer event.
 */
package io.iproject.koha.ui.kiddetails.weekdetails;

import android.content.Context;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.iproject.koha.R;

import io.iproject.koha.callbacks.ActivityDialogListener;
import io.iproject.koha.data.model.relations.activities.DayRequest;
import io.iproject.koha.data.model.relations.activities.NextWeek;
import io.iproject.koha.data.model.relations.activities.ThisWeek;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KidWeekDetailsAdapter extends RecyclerView.Adapter<KidWeekDetailsAdapter.KidWeekDetailsViewHolder> {

    /**
     * Chooses which list each method reads; the other list may be null, because the fragment
     * passes null for it.
     */
    private boolean isThisWeek;
    private List<ThisWeek> thisWeeks;
    private List<NextWeek> nextWeeks;
    /**
     * Taken from the parent in onCreateViewHolder and used to build the remove dialog, so it is
     * set before any tap can reach showRemoveDialog.
     */
    private Context context;
    /**
     * Both dialog fields are replaced on each showRemoveDialog call, so only the latest dialog is
     * held.
     */
    private AlertDialog dialog;
    private AlertDialog.Builder dialogBuilder;

    public KidWeekDetailsAdapter(boolean isThisWeek, List<ThisWeek> thisWeeks, List<NextWeek> nextWeeks) {
        this.isThisWeek = isThisWeek;
        this.thisWeeks = thisWeeks;
        this.nextWeeks = nextWeeks;
    }

    @Override
    public KidWeekDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131427484, parent, false);
        // Each new holder overwrites this with its parent's context.
        this.context = parent.getContext();
        return new KidWeekDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KidWeekDetailsViewHolder holder, int position) {
        // isThisWeek never changes after construction, so every row this adapter binds takes the
        // same branch, and the views hidden in the other branch need no reset.
        if (isThisWeek) {
            holder.textTitle.setText(thisWeeks.get(position).getTitle());
            // Each icon shows the drawable id stored on the model, which the day-tap handlers set
            // before calling notifyItemChanged.
            holder.MondayImageChecked.setImageResource(thisWeeks.get(position).getDays().getMondayDrawable());
            holder.TuesdayImageChecked.setImageResource(thisWeeks.get(position).getDays().getTuesdayDrawable());
            holder.WednesdayImageChecked.setImageResource(thisWeeks.get(position).getDays().getWednesdayDrawable());
            holder.ThursdayImageChecked.setImageResource(thisWeeks.get(position).getDays().getThursdayDrawable());
            holder.FridayImageChecked.setImageResource(thisWeeks.get(position).getDays().getFridayDrawable());
            holder.SaturdayImageChecked.setImageResource(thisWeeks.get(position).getDays().getSaturdayDrawable());
            holder.SundayImageChecked.setImageResource(thisWeeks.get(position).getDays().getSundayDrawable());
        } else {
            holder.textTitle.setText(nextWeeks.get(position).getTitle());
            holder.seperator.setVisibility(View.GONE);
            holder.tableDetails.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the size of the active list; that list must be non-null or this throws a
     * NullPointerException.
     */
    @Override
    public int getItemCount() {
        if (isThisWeek) {
            return thisWeeks.size();
        } else if (!isThisWeek) {
            return nextWeeks.size();
        }
        return 0;
    }

    public class KidWeekDetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageRemove;
        TextView textTitle;
        ImageView imageEdit;
        LinearLayout tableDetails;
        ImageView seperator;
        ImageView MondayImageChecked;
        ImageView TuesdayImageChecked;
        ImageView WednesdayImageChecked;
        ImageView ThursdayImageChecked;
        ImageView FridayImageChecked;
        ImageView SaturdayImageChecked;
        ImageView SundayImageChecked;

        public KidWeekDetailsViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because every field used below is null until the generated
            // binding assigns it.
            ButterKnife.bind(this, itemView);

            // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                textTitle.setLetterSpacing(0.2f);
            }

            // The holder is the single listener for all nine views and tells them apart by id in
            // onClick.
            imageRemove.setOnClickListener(this);
            imageEdit.setOnClickListener(this);
            MondayImageChecked.setOnClickListener(this);
            TuesdayImageChecked.setOnClickListener(this);
            WednesdayImageChecked.setOnClickListener(this);
            ThursdayImageChecked.setOnClickListener(this);
            FridayImageChecked.setOnClickListener(this);
            SaturdayImageChecked.setOnClickListener(this);
            SundayImageChecked.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Read at tap time so the index matches the row's current place in the active list.
            int position = getAdapterPosition();
            switch (view.getId()) {
                // Remove and edit read whichever list is active.
                case R.id.image_remove:
                    if (isThisWeek) {
                        showRemoveDialog(thisWeeks.get(position).getId());
                    } else {
                        showRemoveDialog(nextWeeks.get(position).getId());
                    }
                    break;
                case R.id.image_edit:
                    if (isThisWeek) {
                        // Subscribers receive the title and id of the tapped activity.
                        EventBus.getDefault().post(new ActivityDialogListener.ActivityPayload(thisWeeks.get(position).getTitle(), thisWeeks.get(position).getId()));
                    } else {
                        EventBus.getDefault().post(new ActivityDialogListener.ActivityPayload(nextWeeks.get(position).getTitle(), nextWeeks.get(position).getId()));
                    }
                    break;
                // Every day case reads thisWeeks, whatever the mode.
                case R.id.Monday_image_check:
                    // Order matters: the drawable is chosen from the state before it advances. For
                    // example, state 0 stores getDayDrawable(0), then setMonday(1) runs, and the
                    // DayRequest below carries 1.
                    thisWeeks.get(position).getDays().setMondayDrawable(getDayDrawable(thisWeeks.get(position).getDays().getMonday()));
                    thisWeeks.get(position).getDays().setMonday(nextDayState(thisWeeks.get(position).getDays().getMonday()));
                    // The request carries the activity id as a string, the day name and the new
                    // state.
                    EventBus.getDefault().post(new DayRequest(String.valueOf(thisWeeks.get(position).getId()), "Monday", thisWeeks.get(position).getDays().getMonday()));
                    // Rebinding the row makes onBindViewHolder apply the newly stored drawable.
                    notifyItemChanged(position);
                    break;
                case R.id.Tuesday_image_check:
                    thisWeeks.get(position).getDays().setTuesdayDrawable(getDayDrawable(thisWeeks.get(position).getDays().getTuesday()));
                    thisWeeks.get(position).getDays().setTuesday(nextDayState(thisWeeks.get(position).getDays().getTuesday()));
                    EventBus.getDefault().post(new DayRequest(String.valueOf(thisWeeks.get(position).getId()), "Tuesday", thisWeeks.get(position).getDays().getTuesday()));
                    notifyItemChanged(position);
                    break;
                case R.id.Wednesday_image_check:
                    thisWeeks.get(position).getDays().setWednesdayDrawable(getDayDrawable(thisWeeks.get(position).getDays().getWednesday()));
                    thisWeeks.get(position).getDays().setWednesday(nextDayState(thisWeeks.get(position).getDays().getWednesday()));
                    EventBus.getDefault().post(new DayRequest(String.valueOf(thisWeeks.get(position).getId()), "Wednesday", thisWeeks.get(position).getDays().getWednesday()));
                    notifyItemChanged(position);
                    break;
                case R.id.Thursday_image_check:
                    thisWeeks.get(position).getDays().setThursdayDrawable(getDayDrawable(thisWeeks.get(position).getDays().getThursday()));
                    thisWeeks.get(position).getDays().setThursday(nextDayState(thisWeeks.get(position).getDays().getThursday()));
                    EventBus.getDefault().post(new DayRequest(String.valueOf(thisWeeks.get(position).getId()), "Thursday", thisWeeks.get(position).getDays().getThursday()));
                    notifyItemChanged(position);
                    break;
                case R.id.Friday_image_check:
                    thisWeeks.get(position).getDays().setFridayDrawable(getDayDrawable(thisWeeks.get(position).getDays().getFriday()));
                    thisWeeks.get(position).getDays().setFriday(nextDayState(thisWeeks.get(position).getDays().getFriday()));
                    EventBus.getDefault().post(new DayRequest(String.valueOf(thisWeeks.get(position).getId()), "Friday", thisWeeks.get(position).getDays().getFriday()));
                    notifyItemChanged(position);
                    break;
                case R.id.Saturday_image_check:
                    thisWeeks.get(position).getDays().setSaturdayDrawable(getDayDrawable(thisWeeks.get(position).getDays().getSaturday()));
                    thisWeeks.get(position).getDays().setSaturday(nextDayState(thisWeeks.get(position).getDays().getSaturday()));
                    EventBus.getDefault().post(new DayRequest(String.valueOf(thisWeeks.get(position).getId()), "Saturday", thisWeeks.get(position).getDays().getSaturday()));
                    notifyItemChanged(position);
                    break;
                case R.id.Sunday_image_check:
                    thisWeeks.get(position).getDays().setSundayDrawable(getDayDrawable(thisWeeks.get(position).getDays().getSunday()));
                    thisWeeks.get(position).getDays().setSunday(nextDayState(thisWeeks.get(position).getDays().getSunday()));
                    EventBus.getDefault().post(new DayRequest(String.valueOf(thisWeeks.get(position).getId()), "Sunday", thisWeeks.get(position).getDays().getSunday()));
                    notifyItemChanged(position);
                    break;
            }
        }
    }

    // Maps a day state to its check drawable.
    private int getDayDrawable(int day) {
        // Any state outside 0 to 2 yields 0 instead of a drawable id.
        switch (day) {
            case 0:
                return 2131165478;
            case 1:
                return 2131165479;
            case 2:
                return 2131165480;
        }
        return 0;
    }

    // Cycles the day state 0 -> 1 -> 2 -> 0.
    private int nextDayState(int day) {
        // Any value other than 0 or 1 returns 0; for example, 2 gives 0 and 7 also gives 0.
        switch (day) {
            case 0:
                return 1;
            case 1:
                return 2;
        }
        return 0;
    }

    /**
     * Confirming posts the id, boxed to Integer, on the default EventBus, so whatever subscribes
     * to Integer events receives it; cancelling only dismisses the dialog.
     */
    private void showRemoveDialog(int id) {
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(context.getString(R.string.app_name));
        dialogBuilder.setMessage(context.getString(2131755142));
        // The lambda captures id, so the posted value is the one shown when the dialog opened.
        dialogBuilder.setPositiveButton(context.getString(2131755437), (dialogInterface, i) -> EventBus.getDefault().post(id));
        dialogBuilder.setNegativeButton(context.getString(2131755079), (dialogInterface, i) -> dialogInterface.dismiss());
        dialog = dialogBuilder.create();
        dialog.show();
    }
}
