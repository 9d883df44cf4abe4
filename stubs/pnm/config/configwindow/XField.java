// Stand-in for the configuration tool: a field of a configuration window.
package pnm.config.configwindow;

/**
 * A field with its current value (on screen), saved value (last read from the radio or the
 * file), commit value, enum list and enabled state.
 */
public class XField {
    private final String name;
    private final int id;
    private String currentValue;
    private String savedValue;
    private String commitValue;
    private int enumListId;
    private boolean enabled = true;

    /**
     * Creates an enabled field whose current and saved values are both the given value.
     * @param name field name
     * @param id field id
     * @param value current and saved value
     */
    public XField(String name, int id, String value) {
        this.name = name;
        this.id = id;
        this.currentValue = value;
        this.savedValue = value;
    }

    /** @return field name */
    public String get_field_name() {
        return name;
    }

    /** @return field id */
    public int get_field_id() {
        return id;
    }

    /** @return value on screen */
    public String get_current_value() {
        return currentValue;
    }

    /** @param value value on screen */
    public void set_current_value(String value) {
        currentValue = value;
    }

    /** @return value last read from the radio or the file */
    public String get_saved_value() {
        return savedValue;
    }

    /** @param value value last read from the radio or the file */
    public void set_saved_value(String value) {
        savedValue = value;
    }

    /** @return value to commit */
    public String get_commit_value() {
        return commitValue;
    }

    /** @param value value to commit */
    public void set_commit_value(String value) {
        commitValue = value;
    }

    /** @return id of the enum list in use */
    public int get_enum_list_id() {
        return enumListId;
    }

    /** @param listId id of the enum list in use */
    public void set_enum_list_id(int listId) {
        enumListId = listId;
    }

    /** @return whether the field can be edited */
    public boolean get_enabled() {
        return enabled;
    }

    /** @param enabled whether the field can be edited */
    public void set_enabled(boolean enabled) {
        this.enabled = enabled;
    }
}
