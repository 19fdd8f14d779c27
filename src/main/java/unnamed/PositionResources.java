package unnamed;

/**
 * Resource numbers of the apply form screen (the position module's holder).
 */
public final class PositionResources {
    public static final class Layouts {
        public static final int activity_job_apply = 2131558439;
    }

    public static final class ResourceIds {
        public static final int apply_button = 2131362005;
        public static final int apply_description = 2131362006;
        public static final int form_box_view = 2131362452;
    }
}
