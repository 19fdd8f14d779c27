/*
 * Models a whole online resume as one object: the outer bean holds the personal block, the job
 * wishes, the section lists and two free texts, and each nested static class up to CertificateBean
 * is the row type of one section. The personal block and the row beans implement Serializable, and
 * every object they hold does too, so any of them can be serialized alone; the outer bean and the
 * beans declared after CertificateBean do not. Only wish_list and the two attachment lists start
 * non-null; every other list and nested-bean field reads null until set. Ids and their matching
 * info objects are stored side by side and never synced.
 */
package com.quasaro.user.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The online resume as the server sends it (getMyResume / getResume), and the row beans of its list. */
public class MyResumeBean {
    /**
     * Starts null, so reading any personal detail first needs this object to exist; nothing here
     * creates it on demand.
     */
    private UserInfoBean user_info;
    /**
     * The one top-level list created up front: a fresh bean returns an empty list here, while the
     * other lists below return null until a setter or the data fills them.
     */
    private List<WishListBean> wish_list = new ArrayList<>();
    /**
     * Education rows; each carries its own level object, the same EducInfoBean type the personal
     * block uses.
     */
    private List<EducListBean> educ_list;
    private String intro;
    /**
     * Rows of ProjectBean (name, role, link, extra), not to be confused with project_list just
     * below, whose rows record company, department and position.
     */
    private List<ProjectBean> project_experience_list;
    private List<ProjectListBean> project_list;
    /**
     * Each row keeps both a numeric level and its display name.
     */
    private List<SkillLevelBean> skill_list;
    /**
     * Field name and row class differ: opus_list holds ShowWorksBean rows.
     */
    private List<ShowWorksBean> opus_list;
    private String interest;
    private List<CertificateBean> certificate_list;
    /**
     * Defaults to false when absent; read it through isIs_perfect, the name the boolean getter
     * takes under the is-prefix convention.
     */
    private boolean is_perfect;
    /**
     * Serializable, and so are all four info beans it holds, which lets the personal block be
     * serialized with its nested parts; a field of a non-serializable type added here would make
     * that fail at run time.
     */
    public static class UserInfoBean implements Serializable {
        /**
         * The four contact texts start empty, while province, city, address and map_code further
         * down start null, so a fresh bean mixes both states.
         */
        private String name = "";
        private String avatar = "";
        /**
         * Age and birthday are stored side by side; nothing in this class derives one from the
         * other, so setting one leaves the other unchanged.
         */
        private int age;
        private String tel = "";
        private String email = "";
        private long birthday;
        private long years;
        /**
         * salary, salary_status and salary_type are three independent fields; setSalary does not
         * touch the flag or the type.
         */
        private int salary;
        private boolean salary_status;
        private String province;
        private String city;
        private String address;
        /**
         * A string here, whereas WishListBean keeps its map_code as an int, so matching a wish
         * against this address needs a conversion.
         */
        private String map_code;
        /**
         * The numeric sex and the sex_info object are separate copies: an edit to one is not
         * reflected in the other, and the same holds for job_status and job_status_info.
         */
        private int sex;
        private int job_status;
        private int salary_type;
        /**
         * Points to the outer EducInfoBean, not a class nested in UserInfoBean, so it is the same
         * type as the level in each education row.
         */
        private EducInfoBean educ_info;
        private SexInfoBean sex_info;
        private JobStatusInfoBean job_status_info;
        /**
         * Carries only a numeric status id, with no name beside it.
         */
        private StatusInfoBean status_info;
        /**
         * sex_name starts empty and sex_id at 0, so an unset object reads as id 0 with a blank
         * name.
         */
        public static class SexInfoBean implements Serializable {
            private int sex_id;
            private String sex_name = "";
            public int getSex_id() { return sex_id; }
            public void setSex_id(int sex_id) { this.sex_id = sex_id; }
            public String getSex_name() { return sex_name; }
            public void setSex_name(String sex_name) { this.sex_name = sex_name; }
        }
        public static class JobStatusInfoBean implements Serializable {
            private int job_status_id;
            /**
             * Unlike sex_name, this name has no initial value and reads null until set.
             */
            private String job_status_name;
            public int getJob_status_id() { return job_status_id; }
            public void setJob_status_id(int job_status_id) { this.job_status_id = job_status_id; }
            public String getJob_status_name() { return job_status_name; }
            public void setJob_status_name(String job_status_name) { this.job_status_name = job_status_name; }
        }
        public static class StatusInfoBean implements Serializable {
            private int status_id;
            public int getStatus_id() { return status_id; }
            public void setStatus_id(int status_id) { this.status_id = status_id; }
        }
        /**
         * Plain accessors with no checks: setters accept null, negative or out-of-range values as
         * given, and getters return the stored value unchanged.
         */
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public int getAge() { return age; }
        public void setAge(int age) { this.age = age; }
        public String getTel() { return tel; }
        public void setTel(String tel) { this.tel = tel; }
        public String getEmail() { return email; }
        public void setEmail(String email) { this.email = email; }
        public long getBirthday() { return birthday; }
        public void setBirthday(long birthday) { this.birthday = birthday; }
        public long getYears() { return years; }
        public void setYears(long years) { this.years = years; }
        public int getSalary() { return salary; }
        public void setSalary(int salary) { this.salary = salary; }
        /**
         * Boolean getters take the is-prefix, so this one is isSalary_status rather than
         * getSalary_status.
         */
        public boolean isSalary_status() { return salary_status; }
        public void setSalary_status(boolean salary_status) { this.salary_status = salary_status; }
        public String getProvince() { return province; }
        public void setProvince(String province) { this.province = province; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getMap_code() { return map_code; }
        public void setMap_code(String map_code) { this.map_code = map_code; }
        public int getSex() { return sex; }
        public void setSex(int sex) { this.sex = sex; }
        public int getJob_status() { return job_status; }
        public void setJob_status(int job_status) { this.job_status = job_status; }
        public int getSalary_type() { return salary_type; }
        public void setSalary_type(int salary_type) { this.salary_type = salary_type; }
        public EducInfoBean getEduc_info() { return educ_info; }
        public void setEduc_info(EducInfoBean educ_info) { this.educ_info = educ_info; }
        public SexInfoBean getSex_info() { return sex_info; }
        public void setSex_info(SexInfoBean sex_info) { this.sex_info = sex_info; }
        public JobStatusInfoBean getJob_status_info() { return job_status_info; }
        public void setJob_status_info(JobStatusInfoBean job_status_info) { this.job_status_info = job_status_info; }
        public StatusInfoBean getStatus_info() { return status_info; }
        public void setStatus_info(StatusInfoBean status_info) { this.status_info = status_info; }
    }
    /**
     * Shared by UserInfoBean.educ_info and EducListBean.educ_info, so a change to this class
     * changes both places; educ_name starts empty and educ_id at 0.
     */
    public static class EducInfoBean implements Serializable {
        private int educ_id;
        private String educ_name = "";
        public int getEduc_id() { return educ_id; }
        public void setEduc_id(int educ_id) { this.educ_id = educ_id; }
        public String getEduc_name() { return educ_name; }
        public void setEduc_name(String educ_name) { this.educ_name = educ_name; }
    }
    /**
     * One entry of wish_list; Serializable along with its two info beans.
     */
    public static class WishListBean implements Serializable {
        private int wish_id;
        private String wish_province;
        private String wish_city;
        /**
         * Both bounds are stored as given, with no check that the minimum is at most the maximum;
         * with neither set the range reads 0 to 0.
         */
        private int min_wish_salary;
        private int max_wish_salary;
        /**
         * An int code, unlike the String map_code of UserInfoBean and the city list.
         */
        private int map_code;
        private int salary_type;
        /**
         * job_field_id and job_position_id repeat the ids inside wish_field_info and
         * wish_position_info; the bean keeps the two copies apart, so an edit to one leaves the
         * other as it was.
         */
        private int job_field_id;
        private int job_position_id;
        private WishFieldInfoBean wish_field_info;
        private WishPositionInfoBean wish_position_info;
        public static class WishFieldInfoBean implements Serializable {
            private int job_field_id;
            private String job_field_name;
            public int getJob_field_id() { return job_field_id; }
            public void setJob_field_id(int job_field_id) { this.job_field_id = job_field_id; }
            public String getJob_field_name() { return job_field_name; }
            public void setJob_field_name(String job_field_name) { this.job_field_name = job_field_name; }
        }
        /**
         * The position counterpart of WishFieldInfoBean, with the same layout: an id and a name
         * that starts null.
         */
        public static class WishPositionInfoBean implements Serializable {
            private int job_position_id;
            private String job_position_name;
            public int getJob_position_id() { return job_position_id; }
            public void setJob_position_id(int job_position_id) { this.job_position_id = job_position_id; }
            public String getJob_position_name() { return job_position_name; }
            public void setJob_position_name(String job_position_name) { this.job_position_name = job_position_name; }
        }
        public int getWish_id() { return wish_id; }
        public void setWish_id(int wish_id) { this.wish_id = wish_id; }
        public String getWish_province() { return wish_province; }
        public void setWish_province(String wish_province) { this.wish_province = wish_province; }
        public String getWish_city() { return wish_city; }
        public void setWish_city(String wish_city) { this.wish_city = wish_city; }
        public int getMin_wish_salary() { return min_wish_salary; }
        public void setMin_wish_salary(int min_wish_salary) { this.min_wish_salary = min_wish_salary; }
        public int getMax_wish_salary() { return max_wish_salary; }
        public void setMax_wish_salary(int max_wish_salary) { this.max_wish_salary = max_wish_salary; }
        public int getMap_code() { return map_code; }
        public void setMap_code(int map_code) { this.map_code = map_code; }
        public int getSalary_type() { return salary_type; }
        public void setSalary_type(int salary_type) { this.salary_type = salary_type; }
        public int getJob_field_id() { return job_field_id; }
        public void setJob_field_id(int job_field_id) { this.job_field_id = job_field_id; }
        public int getJob_position_id() { return job_position_id; }
        public void setJob_position_id(int job_position_id) { this.job_position_id = job_position_id; }
        public WishFieldInfoBean getWish_field_info() { return wish_field_info; }
        public void setWish_field_info(WishFieldInfoBean wish_field_info) { this.wish_field_info = wish_field_info; }
        public WishPositionInfoBean getWish_position_info() { return wish_position_info; }
        public void setWish_position_info(WishPositionInfoBean wish_position_info) { this.wish_position_info = wish_position_info; }
    }
    /**
     * One education row: educ_id and educ are plain ints next to educ_info, which has an educ_id
     * of its own, and this class ties none of them together.
     */
    public static class EducListBean implements Serializable {
        private int educ_id;
        private int educ;
        private String school;
        private String major;
        /**
         * full_time is false until set, so a row lacking this value reads as not full-time.
         */
        private boolean full_time;
        /**
         * Start and end are stored as given; the bean does not require end to follow start, and
         * both read 0 when unset.
         */
        private long start_time;
        private long end_time;
        private EducInfoBean educ_info;
        public int getEduc_id() { return educ_id; }
        public void setEduc_id(int educ_id) { this.educ_id = educ_id; }
        public int getEduc() { return educ; }
        public void setEduc(int educ) { this.educ = educ; }
        public String getSchool() { return school; }
        public void setSchool(String school) { this.school = school; }
        public String getMajor() { return major; }
        public void setMajor(String major) { this.major = major; }
        public boolean isFull_time() { return full_time; }
        public void setFull_time(boolean full_time) { this.full_time = full_time; }
        public long getStart_time() { return start_time; }
        public void setStart_time(long start_time) { this.start_time = start_time; }
        public long getEnd_time() { return end_time; }
        public void setEnd_time(long end_time) { this.end_time = end_time; }
        public EducInfoBean getEduc_info() { return educ_info; }
        public void setEduc_info(EducInfoBean educ_info) { this.educ_info = educ_info; }
    }
    /**
     * A row of project_experience_list, keyed by project_experience_id; all its texts start null.
     */
    public static class ProjectBean implements Serializable {
        private int project_experience_id;
        private String name;
        private String role;
        private String extra;
        private String link;
        private long start_time;
        private long end_time;
        public int getProject_experience_id() { return project_experience_id; }
        public void setProject_experience_id(int project_experience_id) { this.project_experience_id = project_experience_id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getRole() { return role; }
        public void setRole(String role) { this.role = role; }
        public String getExtra() { return extra; }
        public void setExtra(String extra) { this.extra = extra; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
        public long getStart_time() { return start_time; }
        public void setStart_time(long start_time) { this.start_time = start_time; }
        public long getEnd_time() { return end_time; }
        public void setEnd_time(long end_time) { this.end_time = end_time; }
    }
    /**
     * A row of project_list, keyed by project_id; besides the project text it records company,
     * department and position name, all null until set.
     */
    public static class ProjectListBean implements Serializable {
        private int project_id;
        private String company;
        private String department;
        private String position_name;
        private String project;
        private long start_time;
        private long end_time;
        public int getProject_id() { return project_id; }
        public void setProject_id(int project_id) { this.project_id = project_id; }
        public String getCompany() { return company; }
        public void setCompany(String company) { this.company = company; }
        public String getDepartment() { return department; }
        public void setDepartment(String department) { this.department = department; }
        public String getPosition_name() { return position_name; }
        public void setPosition_name(String position_name) { this.position_name = position_name; }
        public String getProject() { return project; }
        public void setProject(String project) { this.project = project; }
        public long getStart_time() { return start_time; }
        public void setStart_time(long start_time) { this.start_time = start_time; }
        public long getEnd_time() { return end_time; }
        public void setEnd_time(long end_time) { this.end_time = end_time; }
    }
    /**
     * A row of skill_list: level and level_name are kept independently, so changing the number
     * leaves the name as it was.
     */
    public static class SkillLevelBean implements Serializable {
        private int skill_id;
        private String name;
        private String level_name;
        private int level;
        public int getSkill_id() { return skill_id; }
        public void setSkill_id(int skill_id) { this.skill_id = skill_id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getLevel_name() { return level_name; }
        public void setLevel_name(String level_name) { this.level_name = level_name; }
        public int getLevel() { return level; }
        public void setLevel(int level) { this.level = level; }
    }
    /**
     * A row of opus_list, keyed by opus_id.
     */
    public static class ShowWorksBean implements Serializable {
        private int opus_id;
        private String name;
        private String link;
        private String intro;
        /**
         * Starts as an empty list, so a fresh row reports zero attachments instead of null;
         * setAttachment_content can still replace it with null.
         */
        private List<String> attachment_content = new ArrayList<>();
        public int getOpus_id() { return opus_id; }
        public void setOpus_id(int opus_id) { this.opus_id = opus_id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
        public String getIntro() { return intro; }
        public void setIntro(String intro) { this.intro = intro; }
        public List<String> getAttachment_content() { return attachment_content; }
        public void setAttachment_content(List<String> attachment_content) { this.attachment_content = attachment_content; }
    }
    /**
     * A row of certificate_list, keyed by certificate_id.
     */
    public static class CertificateBean implements Serializable {
        private int certificate_id;
        private String name;
        /**
         * Declared as ArrayList rather than List, so the setter accepts only an ArrayList and a
         * list of another kind has to be copied into one first; starts empty.
         */
        private ArrayList<String> attachment_content = new ArrayList<>();
        public int getCertificate_id() { return certificate_id; }
        public void setCertificate_id(int certificate_id) { this.certificate_id = certificate_id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public ArrayList<String> getAttachment_content() { return attachment_content; }
        public void setAttachment_content(ArrayList<String> attachment_content) { this.attachment_content = attachment_content; }
    }
    /**
     * Holds a single flag and no row data; like the other beans from here down it does not
     * implement Serializable, and the flag is false until set.
     */
    public static class EducTitleBean {
        private boolean showEducDriver;
        public boolean isShowEducDriver() { return showEducDriver; }
        public void setShowEducDriver(boolean showEducDriver) { this.showEducDriver = showEducDriver; }
    }
    /**
     * Same shape as EducTitleBean, with the flag named showProjectDriver.
     */
    public static class ProjectTitleBean {
        private boolean showProjectDriver;
        public boolean isShowProjectDriver() { return showProjectDriver; }
        public void setShowProjectDriver(boolean showProjectDriver) { this.showProjectDriver = showProjectDriver; }
    }
    /**
     * Flag-only bean whose getter is isShowExperienceDriver; false on a fresh instance.
     */
    public static class JobExperienceTitleBean {
        private boolean showExperienceDriver;
        public boolean isShowExperienceDriver() { return showExperienceDriver; }
        public void setShowExperienceDriver(boolean showExperienceDriver) { this.showExperienceDriver = showExperienceDriver; }
    }
    /**
     * Flag-only bean; setShowSkillLevelDriver is its only way to change state.
     */
    public static class SkillLevelTitleBean {
        private boolean showSkillLevelDriver;
        public boolean isShowSkillLevelDriver() { return showSkillLevelDriver; }
        public void setShowSkillLevelDriver(boolean showSkillLevelDriver) { this.showSkillLevelDriver = showSkillLevelDriver; }
    }
    /**
     * Flag-only bean; showWorksDriver reads false until set.
     */
    public static class ShowWorksTitleBean {
        private boolean showWorksDriver;
        public boolean isShowWorksDriver() { return showWorksDriver; }
        public void setShowWorksDriver(boolean showWorksDriver) { this.showWorksDriver = showWorksDriver; }
    }
    /**
     * Wraps one intro string in its own object, separate from the outer intro field; nothing
     * copies between them.
     */
    public static class EvaluateBean {
        private String intro;
        public String getIntro() { return intro; }
        public void setIntro(String intro) { this.intro = intro; }
    }
    /**
     * Wraps one interest string, separate from the outer interest field; setting one does not
     * change the other.
     */
    public static class InterestsBean {
        private String interest;
        public String getInterest() { return interest; }
        public void setInterest(String interest) { this.interest = interest; }
    }
    /**
     * Flag-only bean like the others above, with showCertificateDriver as its field.
     */
    public static class CertificateTitleBean {
        private boolean showCertificateDriver;
        public boolean isShowCertificateDriver() { return showCertificateDriver; }
        public void setShowCertificateDriver(boolean showCertificateDriver) { this.showCertificateDriver = showCertificateDriver; }
    }
    /**
     * Has no fields or methods; an instance carries nothing but its type.
     */
    public static class EmptyBean {
    }
    /**
     * Outer accessors return fields as stored, with no fallback, so on a fresh bean every object
     * getter here except getWish_list can return null.
     */
    public UserInfoBean getUser_info() { return user_info; }
    public void setUser_info(UserInfoBean user_info) { this.user_info = user_info; }
    /**
     * Non-null on a fresh bean, but setWish_list(null) makes it null, so callers cannot rely on
     * the default after a set.
     */
    public List<WishListBean> getWish_list() { return wish_list; }
    public void setWish_list(List<WishListBean> wish_list) { this.wish_list = wish_list; }
    public List<EducListBean> getEduc_list() { return educ_list; }
    public void setEduc_list(List<EducListBean> educ_list) { this.educ_list = educ_list; }
    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }
    public List<ProjectBean> getProject_experience_list() { return project_experience_list; }
    public void setProject_experience_list(List<ProjectBean> project_experience_list) { this.project_experience_list = project_experience_list; }
    public List<ProjectListBean> getProject_list() { return project_list; }
    public void setProject_list(List<ProjectListBean> project_list) { this.project_list = project_list; }
    public List<SkillLevelBean> getSkill_list() { return skill_list; }
    public void setSkill_list(List<SkillLevelBean> skill_list) { this.skill_list = skill_list; }
    public List<ShowWorksBean> getOpus_list() { return opus_list; }
    public void setOpus_list(List<ShowWorksBean> opus_list) { this.opus_list = opus_list; }
    public String getInterest() { return interest; }
    public void setInterest(String interest) { this.interest = interest; }
    public List<CertificateBean> getCertificate_list() { return certificate_list; }
    public void setCertificate_list(List<CertificateBean> certificate_list) { this.certificate_list = certificate_list; }
    public boolean isIs_perfect() { return is_perfect; }
    public void setIs_perfect(boolean is_perfect) { this.is_perfect = is_perfect; }
}
