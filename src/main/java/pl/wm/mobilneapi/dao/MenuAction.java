package pl.wm.mobilneapi.dao;

// What a menu does: "home", "list" (the list with this id) or "apps".
public class MenuAction {
    private final String action;
    private final long id;

    public MenuAction(String action, long id) {
        this.action = action;
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public long getId() {
        return id;
    }
}
