package unnamed;

/** One row of a ChooseDialog: the text shown and the value it stands for. */
public class ChooseItem {
    private String name;
    private String value;

    public ChooseItem setName(String name) {
        this.name = name;
        return this;
    }

    public ChooseItem setValue(String value) {
        this.value = value;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /** The text a chooser row shows. */
    public String getText() {
        return name;
    }
}
