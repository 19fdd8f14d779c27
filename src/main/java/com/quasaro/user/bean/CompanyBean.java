/*
 * Holds one page of company search results as id–name pairs; the list starts null and customer_id
 * starts at 0, so callers check the list before iterating it.
 */
package com.quasaro.user.bean;

import java.util.List;

/** A page of companies found by name (company search). */
public class CompanyBean {
    private List<ListBean> list;
    public static class ListBean {
        private int customer_id;
        private String company_name;
        public int getCustomer_id() { return customer_id; }
        public void setCustomer_id(int customer_id) { this.customer_id = customer_id; }
        public String getCompany_name() { return company_name; }
        public void setCompany_name(String company_name) { this.company_name = company_name; }
    }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }
}
