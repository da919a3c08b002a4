package io.iproject.koha.data.model.relations;

/**
 * One row of the kids or parents list, built from an approved or an invited connection.
 * Completion is null for invited ones, which are pending.
 */
public class Relations {

    private Integer id;
    private String name;
    private String imageUrl;
    private Integer level;
    private Integer completion;
    private Float progress;
    private String email;
    private boolean pending;

    public Relations(Integer id, String name, String imageUrl, Integer level, Integer completion,
                     Float progress, String email, boolean pending) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.level = level;
        this.completion = completion;
        this.progress = progress;
        this.email = email;
        this.pending = pending;
    }

    public Integer getCompletion() {
        return completion;
    }

    public String getEmail() {
        return email;
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public Float getProgress() {
        return progress;
    }

    public boolean isPending() {
        return pending;
    }
}
