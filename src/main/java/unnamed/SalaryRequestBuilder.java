/*
 * Adds salary-API keys to RequestBuilder2, where map() and requestBody() are further names for
 * build() and getRequestBody(). Only the setters declared here return SalaryRequestBuilder, while
 * inherited ones such as put or setPage return RequestBuilder2. Inside apply {} the return types
 * don't matter, but a Java chain that goes through put loses the setters below.
 */
package unnamed;

import java.util.Map;

/**
 * Request fields of the salary API, set inside apply {}; map() for @FieldMap methods,
 * requestBody() for @Body methods.
 */
public class SalaryRequestBuilder extends RequestBuilder2 {

    /**
     * Returns a copy, so later setters do not change a map already taken.
     */
    public Map<String, String> map() {
        return build();
    }

    public FormRequestBody requestBody() {
        return getRequestBody();
    }

    public SalaryRequestBuilder city(Object value) {
        put("city", value);
        return this;
    }

    public SalaryRequestBuilder company(Object value) {
        put("company", value);
        return this;
    }

    public SalaryRequestBuilder education(Object value) {
        put("education", value);
        return this;
    }

    public SalaryRequestBuilder id(Object value) {
        put("id", value);
        return this;
    }

    public SalaryRequestBuilder job(Object value) {
        put("job", value);
        return this;
    }

    public SalaryRequestBuilder major(Object value) {
        put("major", value);
        return this;
    }

    /**
     * page() and the inherited setPage() write the same page key, and the later call wins. pageNum
     * writes the separate key page_num.
     */
    public SalaryRequestBuilder page(Object value) {
        put("page", value);
        return this;
    }

    public SalaryRequestBuilder pageNum(Object value) {
        put("page_num", value);
        return this;
    }

    public SalaryRequestBuilder pageSize(Object value) {
        put("page_size", value);
        return this;
    }

    /**
     * salary_id and id are separate keys, so setting one leaves the other unset.
     */
    public SalaryRequestBuilder salaryId(Object value) {
        put("salary_id", value);
        return this;
    }

    public SalaryRequestBuilder school(Object value) {
        put("school", value);
        return this;
    }

    /**
     * search_name is separate from the job and company keys.
     */
    public SalaryRequestBuilder searchName(Object value) {
        put("search_name", value);
        return this;
    }

    public SalaryRequestBuilder tab(Object value) {
        put("tab", value);
        return this;
    }

    /**
     * years and months are separate keys. For example, years(3).months(6) gives years=3 and
     * months=6.
     */
    public SalaryRequestBuilder years(Object value) {
        put("years", value);
        return this;
    }

    public SalaryRequestBuilder province(Object value) {
        put("province", value);
        return this;
    }

    public SalaryRequestBuilder months(Object value) {
        put("months", value);
        return this;
    }

    public SalaryRequestBuilder salary(Object value) {
        put("salary", value);
        return this;
    }

    public SalaryRequestBuilder desc(Object value) {
        put("desc", value);
        return this;
    }
}
