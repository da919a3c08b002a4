package io.iproject.koha.callbacks;

/**
 * Host of AddActivityDialog: receives a new activity's name or an edited activity's title and id.
 */
public interface ActivityDialogListener {

    void addActivity(String activityName);

    void updateActivity(String activityTitle, int activityId);

    /**
     * Event posted on the bus to open the dialog for editing an existing activity.
     */
    class ActivityPayload {

        private String title;
        private Integer id;

        public ActivityPayload(String title, Integer id) {
            this.title = title;
            this.id = id;
        }

        public Integer getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
