/*
 * Gives the view ids of the com.quasaro.jwjob R class again under a nested class named id, so
 * ModuleR.id.x holds the same integer as that module's R.id.x.
 */
package unnamed;

/**
 * The salary module's view ids, under the holder name its adapters and fragments use.
 */
public final class ModuleR {
    /**
     * Named in lower case like Android's generated R.id, so call sites read like ordinary resource
     * references.
     */
    public static final class id {
        /**
         * Each field takes its value from the matching R field when the class is initialised; a
         * name added here must also exist in that R class, or the reference does not compile.
         */
        public static final int network_layout = com.quasaro.jwjob.R.id.network_layout;
        public static final int empty_layout = com.quasaro.jwjob.R.id.empty_layout;
        public static final int view_page = com.quasaro.jwjob.R.id.view_page;
        public static final int magic_indicator = com.quasaro.jwjob.R.id.magic_indicator;
        public static final int radio_text = com.quasaro.jwjob.R.id.radio_text;
        public static final int radio_image = com.quasaro.jwjob.R.id.radio_image;
        public static final int name = com.quasaro.jwjob.R.id.name;
        public static final int company = com.quasaro.jwjob.R.id.company;
        public static final int salary = com.quasaro.jwjob.R.id.salary;
        public static final int count = com.quasaro.jwjob.R.id.count;
        public static final int point = com.quasaro.jwjob.R.id.point;
        public static final int position = com.quasaro.jwjob.R.id.position;
        public static final int city = com.quasaro.jwjob.R.id.city;
        public static final int education = com.quasaro.jwjob.R.id.education;
        public static final int description = com.quasaro.jwjob.R.id.description;
        public static final int time = com.quasaro.jwjob.R.id.time;
        public static final int school = com.quasaro.jwjob.R.id.school;
        /**
         * The salary_report fields come from the same R class as the ids above; renaming one of
         * those ids in its layout means updating the reference here.
         */
        public static final int salary_report_image = com.quasaro.jwjob.R.id.salary_report_image;
        public static final int salary_report_title = com.quasaro.jwjob.R.id.salary_report_title;
        public static final int salary_report_info = com.quasaro.jwjob.R.id.salary_report_info;
        public static final int salary_report_author = com.quasaro.jwjob.R.id.salary_report_author;
        public static final int salary_report_time = com.quasaro.jwjob.R.id.salary_report_time;
        public static final int salary_report_button = com.quasaro.jwjob.R.id.salary_report_button;
    }
}
