package com.quasaro.position.bean

/**
 * A row of the company directory.
 */
data class CompanyCatalogBean(
    val id: Int = 0,
    val logo: String = "",
    val company_name: String = "",
    val capitalization: String? = null,
    val scale: String = "",
    val industry: String? = null,
    val position_count: Int = 0,
    val job_talk_company_count: Int = 0
)

/**
 * A company homepage's header and "about" data.
 */
data class CompanyInfoBean(
    val logo: String = "",
    val company_name: String = "",
    val capitalization: String = "",
    val scale: String = "",
    val industry: String = "",
    val province: String = "",
    val city: String = "",
    val county: String = "",
    val address: String = "",
    val overview: String = "",
    val staffs: List<Staff> = emptyList(),
    val middle_company_id: String = "0"
)

/**
 * A company's staff member; type 2 is an executive.
 */
data class Staff(
    val name: String = "",
    val type: Int = 0,
    val type_join: List<String>? = null
)

/**
 * A company's product.
 */
data class CompanyProductBean(
    val icon: String = "",
    val name: String = "",
    val brief: String = ""
)

/**
 * A job category with its sub-categories.
 */
data class JobCategoryBean(
    val name: String = "",
    val children: List<JobCategoryBean> = emptyList()
)
