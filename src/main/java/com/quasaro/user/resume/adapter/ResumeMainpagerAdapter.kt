/*
 * Renders a résumé page as one flat RecyclerView list of mixed bean objects: contact info, job
 * wishes, section titles and section entries. getItemViewType maps each item's class to an int
 * constant, onCreateViewHolder inflates the matching layout and holder for that constant, and
 * onBindViewHolder casts both back and fills the views. The isReadOnly and showDrivers flags, set
 * together with the list through setData, decide in every branch whether arrows, the export
 * preview and click listeners appear. In editable mode each click clears the auto-compress flag on
 * JobFormHelper and opens an ARouter route, passing the clicked bean or one of its fields as an
 * extra.
 */
package com.quasaro.user.resume.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quasaro.user.bean.MyResumeBean
import com.renrarel.jwnet.img.ImageLoader
import unnamed.DensityUtil
import unnamed.ImageOptions
import unnamed.JobFormHelper
import unnamed.ResourceIds2.LayoutIds
import unnamed.ResourceIds2.ViewIds
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.TimeUtil

/**
 * 简历主页适配器
 */
class ResumeMainpagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type ids shared by getItemViewType, onCreateViewHolder and onBindViewHolder; each id
     * pairs one bean class with one layout and holder, so adding a section means touching all
     * three. None of them is 0, which is what the super fallback returns, so an unrecognised item
     * ends up on the blank empty layout.
     */
    companion object {
        const val VIEW_TYPE_USER_INFO = 1
        const val VIEW_TYPE_WISH = 2
        const val VIEW_TYPE_EDUCATION_TITLE = 3
        const val VIEW_TYPE_EDUCATION = 4
        const val VIEW_TYPE_EVALUATE = 5
        const val VIEW_TYPE_PROJECT_TITLE = 6
        const val VIEW_TYPE_PROJECT = 7
        const val VIEW_TYPE_EXPERIENCE_TITLE = 8
        const val VIEW_TYPE_EXPERIENCE = 9
        const val VIEW_TYPE_SKILL_LEVEL_TITLE = 10
        const val VIEW_TYPE_SKILL_LEVEL = 11
        const val VIEW_TYPE_SHOW_WORKS_TITLE = 12
        const val VIEW_TYPE_SHOW_WORKS = 13
        const val VIEW_TYPE_INTERESTS = 14
        const val VIEW_TYPE_CERTIFICATE_TITLE = 15
        const val VIEW_TYPE_CERTIFICATE = 16
        const val VIEW_TYPE_EMPTY = 17
    }

    /**
     * Display order is list order, and positions index straight into it; a plain assignment does
     * not refresh the list, so setData is the path that both replaces the items and redraws them.
     */
    var items: List<Any> = mutableListOf()

    /**
     * 是否隐藏编辑、添加按钮
     */
    var isReadOnly: Boolean = false

    /**
     * 是否显示导出预览入口
     */
    var showDrivers: Boolean = false

    /**
     * The lint suppression covers the full notifyDataSetChanged refresh, which rebinds every
     * visible row so each one picks up the new read-only and preview flags as well as the new
     * items.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<Any>, isReadOnly: Boolean, showDrivers: Boolean) {
        // Stores the caller's list reference as given; later changes the caller makes to that list
        // are seen on the next bind but are not announced to RecyclerView.
        items = list
        this.isReadOnly = isReadOnly
        this.showDrivers = showDrivers
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Every item, titles and empty rows included, is one row.
        return items.size
    }

    private inline fun <reified T> isInstanceOf(item: Any?): Boolean {
        return item is T
    }

    /**
     * The first matching is-check decides the type. ProjectListBean maps to the work-experience
     * type, while ProjectBean maps to the project type. An item of any other class gets the
     * RecyclerView default of 0, which onCreateViewHolder turns into a blank row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] is MyResumeBean.UserInfoBean -> VIEW_TYPE_USER_INFO
            items[position] is MyResumeBean.WishListBean -> VIEW_TYPE_WISH
            items[position] is MyResumeBean.EducListBean -> VIEW_TYPE_EDUCATION
            items[position] is MyResumeBean.EducTitleBean -> VIEW_TYPE_EDUCATION_TITLE
            items[position] is MyResumeBean.EvaluateBean -> VIEW_TYPE_EVALUATE
            items[position] is MyResumeBean.ProjectTitleBean -> VIEW_TYPE_PROJECT_TITLE
            items[position] is MyResumeBean.ProjectBean -> VIEW_TYPE_PROJECT
            items[position] is MyResumeBean.JobExperienceTitleBean -> VIEW_TYPE_EXPERIENCE_TITLE
            items[position] is MyResumeBean.ProjectListBean -> VIEW_TYPE_EXPERIENCE
            items[position] is MyResumeBean.SkillLevelTitleBean -> VIEW_TYPE_SKILL_LEVEL_TITLE
            items[position] is MyResumeBean.SkillLevelBean -> VIEW_TYPE_SKILL_LEVEL
            items[position] is MyResumeBean.ShowWorksTitleBean -> VIEW_TYPE_SHOW_WORKS_TITLE
            items[position] is MyResumeBean.ShowWorksBean -> VIEW_TYPE_SHOW_WORKS
            items[position] is MyResumeBean.InterestsBean -> VIEW_TYPE_INTERESTS
            items[position] is MyResumeBean.CertificateTitleBean -> VIEW_TYPE_CERTIFICATE_TITLE
            items[position] is MyResumeBean.CertificateBean -> VIEW_TYPE_CERTIFICATE
            items[position] is MyResumeBean.EmptyBean -> VIEW_TYPE_EMPTY
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    /**
     * Branches on the same type getItemViewType returned, so each cast to a holder class matches
     * the holder onCreateViewHolder built for that type. Because holders are recycled between
     * rows, most branches set both the shown and hidden state of each view and either attach or
     * clear the listener instead of relying on layout defaults.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Returns before any indexing when the list is empty.
        if (items.isEmpty()) return
        when (getItemViewType(position)) {
            VIEW_TYPE_USER_INFO -> {
                // A holder of any other class would throw here; the pairing comes from the
                // VIEW_TYPE_USER_INFO branch of onCreateViewHolder.
                val myInfoHolder = (holder as MyInfoHolder)
                val userInfoBean = items[position] as MyResumeBean.UserInfoBean
                userInfoBean.let {
                    // An empty name leaves whatever text the name view already holds.
                    if (it.name.isNotEmpty()) {
                        myInfoHolder.nameText.text = it.name
                    }
                    // The avatar is only requested when the URL string is non-empty, using the
                    // library's default options for placeholders and transforms.
                    if (it.avatar.isNotEmpty()) {
                        ImageLoader.load(it.avatar)
                            .options(ImageOptions.defaultOptions())
                            .into(myInfoHolder.avatarImage)
                    }
                    // educ_info and sex_info are nullable on the bean; the null test smart-casts
                    // them so their names can be read.
                    if (null != it.educ_info) {
                        if (it.educ_info.educ_name.isNotEmpty()) {
                            myInfoHolder.educationText.text = it.educ_info.educ_name
                        }
                    }
                    // The age view shows the fixed age label when the name is empty; otherwise it
                    // shows the number plus the years suffix, for example age 25 gives 25岁.
                    if (it.name.isEmpty()) {
                        myInfoHolder.ageText.setText("年龄")
                    } else {
                        myInfoHolder.ageText.setText(it.age.toString() + "岁")
                    }
                    if (null != it.sex_info) {
                        if (it.sex_info.sex_name.isNotEmpty()) {
                            myInfoHolder.genderText.text = it.sex_info.sex_name
                        }
                    }
                    if (it.tel.isNotEmpty()) {
                        myInfoHolder.phoneText.text = it.tel
                    }
                    // Email is written even when empty, so an empty value blanks the view.
                    myInfoHolder.emailText.text = it.email
                }
                // Read-only mode hides the export entry and the arrow and removes the row's click
                // handler, so the info row cannot open the editor.
                if (isReadOnly) {
                    myInfoHolder.previewText.visibility = View.GONE
                    myInfoHolder.arrowImage.visibility = View.GONE
                    myInfoHolder.container.setOnClickListener(null)
                } else {
                    // In editable mode showDrivers alone decides whether the export preview entry
                    // is visible.
                    if (showDrivers) {
                        myInfoHolder.previewText.visibility = View.VISIBLE
                    } else {
                        myInfoHolder.previewText.visibility = View.GONE
                    }
                    myInfoHolder.arrowImage.visibility = View.VISIBLE
                    // Each lambda captures the bean of this bind, so a recycled holder gets a
                    // fresh listener pointing at its current item.
                    myInfoHolder.container.setOnClickListener { v -> onUserInfoItemClick(userInfoBean, v) }
                    myInfoHolder.previewText.setOnClickListener { v -> onResumeReviewClick(v) }
                }
            }

            // The wish row has a filled state and an empty state: in the empty state the job,
            // salary and address lines and the resume divider are hidden and only the intention
            // divider shows.
            VIEW_TYPE_WISH -> {
                val wishListBean = items[position] as MyResumeBean.WishListBean
                val jobsWantedHolder = (holder as JobsWantedHolder)
                wishListBean.let {
                    // Both nested infos must be present to build the job line; if either is null
                    // the row falls back to the empty state.
                    if (null != it.wish_field_info && null != it.wish_position_info) {
                        // An empty field name selects the empty state, yet the combined job text
                        // is still written below, for example field Sales and position Manager
                        // give Sales-Manager.
                        if (TextUtils.isEmpty(it.wish_field_info.job_field_name)) {
                            jobsWantedHolder.functionText.visibility = View.GONE
                            jobsWantedHolder.payText.visibility = View.GONE
                            jobsWantedHolder.addressText.visibility = View.GONE
                            jobsWantedHolder.resumeDivider.visibility = View.GONE
                            jobsWantedHolder.intentionDivider.visibility = View.VISIBLE
                        } else {
                            jobsWantedHolder.functionText.visibility = View.VISIBLE
                            jobsWantedHolder.payText.visibility = View.VISIBLE
                            jobsWantedHolder.addressText.visibility = View.VISIBLE
                            jobsWantedHolder.resumeDivider.visibility = View.VISIBLE
                            jobsWantedHolder.intentionDivider.visibility = View.GONE
                        }
                        val value =
                            it.wish_field_info.job_field_name + "-" + it.wish_position_info.job_position_name
                        jobsWantedHolder.functionText.text = value
                    } else {
                        jobsWantedHolder.functionText.visibility = View.GONE
                        jobsWantedHolder.payText.visibility = View.GONE
                        jobsWantedHolder.addressText.visibility = View.GONE
                        jobsWantedHolder.resumeDivider.visibility = View.GONE
                        jobsWantedHolder.intentionDivider.visibility = View.VISIBLE
                    }
                    // The address text is only written when both parts are non-empty, for example
                    // Guangdong and Shenzhen give Guangdong-Shenzhen.
                    if (!TextUtils.isEmpty(it.wish_province) && !TextUtils.isEmpty(it.wish_city)) {
                        jobsWantedHolder.addressText.text =
                            it.wish_province + "-" + it.wish_city
                    }
                    // Both salary bounds must be zero or more for the text to be written; min 8
                    // and max 15 give 8k-15k/月, and 0 and 0 give 0k-0k/月.
                    if (it.min_wish_salary >= 0 && it.max_wish_salary >= 0) {
                        jobsWantedHolder.payText.text =
                            it.min_wish_salary.toString() + "k-" + it.max_wish_salary.toString() + "k/月"
                    }
                }
                // Read-only also marks the row as not clickable, on top of hiding the arrow and
                // dropping the listener.
                if (isReadOnly) {
                    jobsWantedHolder.itemView.setClickable(false)
                    jobsWantedHolder.arrowImage.visibility = View.GONE
                    jobsWantedHolder.itemView.setOnClickListener(null)
                } else {
                    jobsWantedHolder.itemView.setClickable(true)
                    jobsWantedHolder.arrowImage.visibility = View.VISIBLE
                    jobsWantedHolder.itemView.setOnClickListener { v -> onWishItemClick(wishListBean, v) }
                }
            }

            // Section titles carry their own divider flag on the bean, so whoever builds the list
            // decides which headers show a divider line above the entries.
            VIEW_TYPE_EDUCATION_TITLE -> {
                val educationTitleBean = items[position] as MyResumeBean.EducTitleBean
                val educationTitleHolder = (holder as EducationTitleHolder)
                if (educationTitleBean.isShowEducDriver) {
                    educationTitleHolder.divider.visibility = View.VISIBLE
                } else {
                    educationTitleHolder.divider.visibility = View.GONE
                }
                if (isReadOnly) {
                    educationTitleHolder.arrowImage.visibility = View.GONE
                    educationTitleHolder.itemView.setOnClickListener(null)
                } else {
                    educationTitleHolder.arrowImage.visibility = View.VISIBLE
                    // Tapping the education header opens the education editor with no extras,
                    // which is the add path; tapping an entry passes the entry.
                    educationTitleHolder.itemView.setOnClickListener { v -> onEducationAddClick(v) }
                }
            }

            VIEW_TYPE_EDUCATION -> {
                val educListBean = items[position] as MyResumeBean.EducListBean
                val jobsEducationHolder = (holder as JobsEducationHolder)
                // educ_info is read here without the null test used in the user-info branch.
                jobsEducationHolder.schoolText.text = educListBean.school
                jobsEducationHolder.backgroundText.text = educListBean.educ_info.educ_name
                // The full-time flag picks one of two fixed labels, full-time or part-time.
                if (educListBean.isFull_time) {
                    jobsEducationHolder.fullTimeText.text = "全日制"
                } else {
                    jobsEducationHolder.fullTimeText.text = "非全日制"
                }
                jobsEducationHolder.majorText.text = educListBean.major
                // Both ends are formatted by TimeUtil and joined with a dash; unlike the project
                // and work rows, no end value is treated as ongoing here.
                val startTime = TimeUtil.formatTime(educListBean.start_time)
                val endTime = TimeUtil.formatTime(educListBean.end_time)
                jobsEducationHolder.timeText.text = startTime + "-" + endTime
                //只读状态
                if (isReadOnly) {
                    jobsEducationHolder.itemView.setClickable(false)
                    jobsEducationHolder.arrowImage.visibility = View.GONE
                    jobsEducationHolder.itemView.setOnClickListener(null)
                } else {
                    jobsEducationHolder.itemView.setClickable(true)
                    jobsEducationHolder.arrowImage.visibility = View.VISIBLE
                    jobsEducationHolder.itemView.setOnClickListener { v ->
                        onEducationItemClick(
                            educListBean,
                            v
                        )
                    }
                }
            }

            // Mirrors the interests row: an empty intro clears the text, hides it and the resume
            // divider and shows the section's own divider; a non-empty intro reverses all three.
            VIEW_TYPE_EVALUATE -> {
                val evaluateBean = items[position] as MyResumeBean.EvaluateBean
                val jobsEvaluateHolder = (holder as JobsEvaluateHolder)
                if (TextUtils.isEmpty(evaluateBean.intro)) {
                    // The text is cleared as well as hidden so a recycled holder carries no
                    // previous intro.
                    jobsEvaluateHolder.assessmentText.setText("")
                    jobsEvaluateHolder.resumeDivider.visibility = View.GONE
                    jobsEvaluateHolder.assessmentText.visibility = View.GONE
                    jobsEvaluateHolder.assessmentDivider.visibility = View.VISIBLE
                } else {
                    jobsEvaluateHolder.resumeDivider.visibility = View.VISIBLE
                    jobsEvaluateHolder.assessmentText.visibility = View.VISIBLE
                    jobsEvaluateHolder.assessmentDivider.visibility = View.GONE
                    jobsEvaluateHolder.assessmentText.text = evaluateBean.intro
                }
                if (isReadOnly) {
                    jobsEvaluateHolder.itemView.setClickable(false)
                    jobsEvaluateHolder.assessmentImage.visibility = View.GONE
                    jobsEvaluateHolder.itemView.setOnClickListener(null)
                } else {
                    jobsEvaluateHolder.itemView.setClickable(true)
                    jobsEvaluateHolder.assessmentImage.visibility = View.VISIBLE
                    // The listener hands the bean to onEvaluateItemClick, which forwards only its
                    // intro string.
                    jobsEvaluateHolder.itemView.setOnClickListener { v ->
                        onEvaluateItemClick(
                            evaluateBean,
                            v
                        )
                    }
                }
            }

            VIEW_TYPE_PROJECT_TITLE -> {
                val projectTitleBean = items[position] as MyResumeBean.ProjectTitleBean
                val projectTitleHolder = holder as ProjectTitleHolder
                if (projectTitleBean.isShowProjectDriver) {
                    projectTitleHolder.divider.visibility = View.VISIBLE
                } else {
                    projectTitleHolder.divider.visibility = View.GONE
                }
                if (isReadOnly) {
                    projectTitleHolder.arrowImage.visibility = View.GONE
                    projectTitleHolder.itemView.setOnClickListener(null)
                } else {
                    projectTitleHolder.arrowImage.visibility = View.VISIBLE
                    // The project header opens the project editor without extras; entries pass
                    // their bean under a key.
                    projectTitleHolder.itemView.setOnClickListener { v ->
                        onProjectExperiencesAddClick(
                            v
                        )
                    }
                }
            }

            VIEW_TYPE_PROJECT -> {
                val projectBean = items[position] as MyResumeBean.ProjectBean
                val jobsProjectExperiencesHolder = (holder as JobsProjectExperiencesHolder)
                jobsProjectExperiencesHolder.nameText.text = projectBean.name
                // The time line is re-anchored on every bind because its neighbour may vanish:
                // with no role it sits 6dp under the project name at the left edge, with a role it
                // sits 6dp under the name and 10dp to the right of the role.
                if (TextUtils.isEmpty(projectBean.role)) {
                    jobsProjectExperiencesHolder.roleText.text = ""
                    jobsProjectExperiencesHolder.roleText.visibility = View.GONE
                    // A fresh LayoutParams replaces every constraint from the XML, so only the
                    // constraints set in these lines apply to the time view.
                    val params = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.topToBottom = ViewIds.project_name
                    // DensityUtil turns the dp value into pixels for the margin; 0dp gives 0.
                    params.topMargin = DensityUtil.dpToPx(6f)
                    params.leftMargin = DensityUtil.dpToPx(0f)
                    jobsProjectExperiencesHolder.timeText.layoutParams = params
                } else {
                    jobsProjectExperiencesHolder.roleText.visibility = View.VISIBLE
                    jobsProjectExperiencesHolder.roleText.text = projectBean.role
                    val params = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.topToBottom = ViewIds.project_name
                    params.leftToRight = ViewIds.project_role
                    params.topMargin = DensityUtil.dpToPx(6f)
                    params.leftMargin = DensityUtil.dpToPx(10f)
                    jobsProjectExperiencesHolder.timeText.layoutParams = params
                }
                jobsProjectExperiencesHolder.contentText.text = projectBean.extra

                // Example: a start of 2020 and an end value of 1 give the start text followed by
                // -至今; any other end value is formatted like the start and joined with a dash.
                val startTime = TimeUtil.formatTime(projectBean.start_time)
                // 结束时间为1表示至今
                if (projectBean.end_time == 1L) {
                    jobsProjectExperiencesHolder.timeText.text = startTime + "-至今"
                } else {
                    val endTime = TimeUtil.formatTime(projectBean.end_time)
                    jobsProjectExperiencesHolder.timeText.text = startTime + "-" + endTime
                }
                if (isReadOnly) {
                    jobsProjectExperiencesHolder.arrowImage.visibility = View.GONE
                    // Read-only clears the listener on the inner container, which is the view that
                    // holds the listener in editable mode.
                    jobsProjectExperiencesHolder.container.setOnClickListener(null)
                } else {
                    // Here the listener is set before the arrow is shown, the reverse of the other
                    // branches; the two are independent.
                    jobsProjectExperiencesHolder.container.setOnClickListener { v ->
                        onProjectItemClick(
                            projectBean,
                            v
                        )
                    }
                    jobsProjectExperiencesHolder.arrowImage.visibility = View.VISIBLE
                }
            }

            VIEW_TYPE_EXPERIENCE_TITLE -> {
                val jobExperienceTitleBean =
                    (items[position] as MyResumeBean.JobExperienceTitleBean)
                val jobExceperienceTitleHolder = (holder as JobExceperienceTitleHolder)
                if (jobExperienceTitleBean.isShowExperienceDriver) {
                    jobExceperienceTitleHolder.divider.visibility = View.VISIBLE
                } else {
                    jobExceperienceTitleHolder.divider.visibility = View.GONE
                }
                // The upload flag on JobFormHelper is read at bind time, so it must be set before
                // the list binds or rebinds to change this header.
                if (JobFormHelper.isAllowUpload) {
                    // With uploads allowed the red label is hidden and the title is pinned to the
                    // parent's top-left corner with no margin.
                    jobExceperienceTitleHolder.redLabelText.visibility = View.GONE
                    val params = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )

                    params.leftMargin = DensityUtil.dpToPx(0f)
                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    jobExceperienceTitleHolder.titleText.layoutParams = params
                } else {
                    // Otherwise the label shows and the title sits 2dp to its right, with its top
                    // and bottom tied to the label so the two stay vertically centred together.
                    jobExceperienceTitleHolder.redLabelText.visibility = View.VISIBLE
                    val params = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.leftMargin = DensityUtil.dpToPx(2f)
                    // This id is the same view found as redLabelText, so the constraint points at
                    // the label inside this item.
                    params.leftToRight = ViewIds.job_experience_red_lable
                    params.topToTop = ViewIds.job_experience_red_lable
                    params.bottomToBottom = ViewIds.job_experience_red_lable
                    jobExceperienceTitleHolder.titleText.layoutParams = params
                }
                if (isReadOnly) {
                    jobExceperienceTitleHolder.arrowImage.visibility = View.GONE
                    jobExceperienceTitleHolder.itemView.setOnClickListener(null)
                } else {
                    jobExceperienceTitleHolder.arrowImage.visibility = View.VISIBLE
                    jobExceperienceTitleHolder.itemView.setOnClickListener { v ->
                        onAddExperienceClick(
                            v
                        )
                    }
                }
            }

            // Work-experience entries come from ProjectListBean and use the same end value of 1
            // for ongoing as project entries.
            VIEW_TYPE_EXPERIENCE -> {
                val projectListBean = items[position] as MyResumeBean.ProjectListBean
                val jobsExperiencesHolder = (holder as JobsExperiencesHolder)
                val startTime = TimeUtil.formatTime(projectListBean.start_time)
                // 结束时间为1表示至今
                if (projectListBean.end_time == 1L) {
                    jobsExperiencesHolder.timeText.text = startTime + "-至今"
                } else {
                    val endTime = TimeUtil.formatTime(projectListBean.end_time)
                    jobsExperiencesHolder.timeText.text = startTime + "-" + endTime
                }
                // Position, company and duty text are written as-is, so empty strings blank the
                // views.
                jobsExperiencesHolder.jobText.text = projectListBean.position_name
                jobsExperiencesHolder.companyText.text = projectListBean.company
                jobsExperiencesHolder.contentText.text = projectListBean.project
                if (isReadOnly) {
                    jobsExperiencesHolder.arrowImage.visibility = View.GONE
                    jobsExperiencesHolder.itemView.setOnClickListener(null)
                } else {
                    jobsExperiencesHolder.arrowImage.visibility = View.VISIBLE
                    // Tapping an entry opens the work-experience editor with the bean and a count
                    // from JobFormHelper.
                    jobsExperiencesHolder.itemView.setOnClickListener { v ->
                        onProjectListItemClick(
                            projectListBean,
                            v
                        )
                    }
                }
            }

            // Same header pattern as education: bean flag for the divider, arrow and add listener
            // only when editable.
            VIEW_TYPE_SKILL_LEVEL_TITLE -> {
                val skillLevelTitleBean = items[position] as MyResumeBean.SkillLevelTitleBean
                val skillLevelTitleHolder = (holder as SkillLevelTitleHolder)
                if (skillLevelTitleBean.isShowSkillLevelDriver) {
                    skillLevelTitleHolder.divider.visibility = View.VISIBLE
                } else {
                    skillLevelTitleHolder.divider.visibility = View.GONE
                }
                if (isReadOnly) {
                    skillLevelTitleHolder.arrowImage.visibility = View.GONE
                    skillLevelTitleHolder.itemView.setOnClickListener(null)
                } else {
                    skillLevelTitleHolder.arrowImage.visibility = View.VISIBLE
                    skillLevelTitleHolder.itemView.setOnClickListener { v ->
                        onSkillLevelAddClick(
                            v
                        )
                    }
                }
            }

            // Skill rows show the skill name and the level name taken straight from the bean.
            VIEW_TYPE_SKILL_LEVEL -> {
                val skillLevelBean = items[position] as MyResumeBean.SkillLevelBean
                val jobsSkillLevelHolder = (holder as JobsSkillLevelHolder)
                jobsSkillLevelHolder.nameText.text = skillLevelBean.name
                jobsSkillLevelHolder.levelText.text = skillLevelBean.level_name
                if (isReadOnly) {
                    jobsSkillLevelHolder.arrowImage.visibility = View.GONE
                    // As with the other entry rows that own a container, the listener lives on the
                    // container rather than on itemView.
                    jobsSkillLevelHolder.container.setOnClickListener(null)
                } else {
                    jobsSkillLevelHolder.arrowImage.visibility = View.VISIBLE
                    jobsSkillLevelHolder.container.setOnClickListener { v ->
                        onSkillLevelItemClick(
                            skillLevelBean,
                            v
                        )
                    }
                }
            }

            // The works header follows the header pattern, opening the works editor with no
            // extras.
            VIEW_TYPE_SHOW_WORKS_TITLE -> {
                val showWorksTitleBean = items[position] as MyResumeBean.ShowWorksTitleBean
                val showWorksTitleHolder = (holder as ShowWorksTitleHolder)
                if (showWorksTitleBean.isShowWorksDriver) {
                    showWorksTitleHolder.divider.visibility = View.VISIBLE
                } else {
                    showWorksTitleHolder.divider.visibility = View.GONE
                }
                if (isReadOnly) {
                    showWorksTitleHolder.arrowImage.visibility = View.GONE
                    showWorksTitleHolder.itemView.setOnClickListener(null)
                } else {
                    showWorksTitleHolder.arrowImage.visibility = View.VISIBLE
                    showWorksTitleHolder.itemView.setOnClickListener { v ->
                        onWorksShowAddClick(
                            v
                        )
                    }
                }
            }

            VIEW_TYPE_SHOW_WORKS -> {
                val showWorksBean = items[position] as MyResumeBean.ShowWorksBean
                val jobsWorksShowHolder = (holder as JobsWorksShowHolder)
                // Work name and description are written unconditionally, so an empty description
                // shows as an empty line.
                jobsWorksShowHolder.nameText.text = showWorksBean.name
                jobsWorksShowHolder.contentText.text = showWorksBean.intro
                if (isReadOnly) {
                    jobsWorksShowHolder.arrowImage.visibility = View.GONE
                    jobsWorksShowHolder.container.setOnClickListener(null)
                } else {
                    jobsWorksShowHolder.arrowImage.visibility = View.VISIBLE
                    jobsWorksShowHolder.container.setOnClickListener { v ->
                        onWorksShowItemClick(
                            showWorksBean,
                            v
                        )
                    }
                }
            }

            // An empty interest string clears and hides the text, hides the resume divider and
            // shows the section divider; a filled one reverses these.
            VIEW_TYPE_INTERESTS -> {
                val interestsBean = items[position] as MyResumeBean.InterestsBean
                val jobsInterestsHolder = (holder as JobsInterestsHolder)
                if (TextUtils.isEmpty(interestsBean.interest)) {
                    jobsInterestsHolder.interestsText.setText("")
                    jobsInterestsHolder.interestsText.visibility = View.GONE
                    jobsInterestsHolder.resumeDivider.visibility = View.GONE
                    jobsInterestsHolder.interestsDivider.visibility = View.VISIBLE
                } else {
                    jobsInterestsHolder.interestsText.visibility = View.VISIBLE
                    jobsInterestsHolder.resumeDivider.visibility = View.VISIBLE
                    jobsInterestsHolder.interestsDivider.visibility = View.GONE
                    jobsInterestsHolder.interestsText.text = interestsBean.interest
                }
                if (isReadOnly) {
                    jobsInterestsHolder.arrowImage.visibility = View.GONE
                    jobsInterestsHolder.itemView.setOnClickListener(null)
                } else {
                    jobsInterestsHolder.arrowImage.visibility = View.VISIBLE
                    // The listener passes the bean, and onInterestsItemClick forwards only its
                    // interest string.
                    jobsInterestsHolder.itemView.setOnClickListener { v ->
                        onInterestsItemClick(
                            interestsBean,
                            v
                        )
                    }
                }
            }

            // Unlike the other headers, the certificate header attaches its listener to the
            // container rather than itemView.
            VIEW_TYPE_CERTIFICATE_TITLE -> {
                val certificateTitleBean = items[position] as MyResumeBean.CertificateTitleBean
                val certificateTitleHolder = (holder as CertificateTitleHolder)
                if (certificateTitleBean.isShowCertificateDriver) {
                    certificateTitleHolder.divider.visibility = View.VISIBLE
                } else {
                    certificateTitleHolder.divider.visibility = View.GONE
                }
                if (isReadOnly) {
                    certificateTitleHolder.arrowImage.visibility = View.GONE
                    certificateTitleHolder.container.setOnClickListener(null)
                } else {
                    certificateTitleHolder.arrowImage.visibility = View.VISIBLE
                    certificateTitleHolder.container.setOnClickListener { v ->
                        onCertificateAddClick(
                            v
                        )
                    }
                }
            }

            VIEW_TYPE_CERTIFICATE -> {
                val certificateBean = items[position] as MyResumeBean.CertificateBean
                val jobsCertificateHolder = (holder as JobsCertificateHolder)
                // Certificates show only their name.
                jobsCertificateHolder.nameText.text = certificateBean.name
                if (isReadOnly) {
                    jobsCertificateHolder.arrowImage.visibility = View.GONE
                    jobsCertificateHolder.container.setOnClickListener(null)
                } else {
                    jobsCertificateHolder.arrowImage.visibility = View.VISIBLE
                    jobsCertificateHolder.container.setOnClickListener { v ->
                        onCertificateItemClick(
                            certificateBean,
                            v
                        )
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Each type inflates its own layout with the parent for layout params but without attaching,
     * since RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (type) {
            VIEW_TYPE_USER_INFO -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.job_my_info_item, parent, false)
                MyInfoHolder(view)
            }

            VIEW_TYPE_WISH -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.job_wanted_item, parent, false)
                JobsWantedHolder(view)
            }

            VIEW_TYPE_EDUCATION_TITLE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.education_title_item, parent, false)
                EducationTitleHolder(view)
            }

            VIEW_TYPE_EDUCATION -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.education_item, parent, false)
                JobsEducationHolder(view)
            }

            VIEW_TYPE_EVALUATE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.job_evaluate_item, parent, false)
                JobsEvaluateHolder(view)
            }

            VIEW_TYPE_PROJECT_TITLE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.project_title_item, parent, false)
                ProjectTitleHolder(view)
            }

            VIEW_TYPE_PROJECT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.project_excepertise_item, parent, false)
                JobsProjectExperiencesHolder(view)
            }

            VIEW_TYPE_EXPERIENCE_TITLE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.experience_title_item, parent, false)
                JobExceperienceTitleHolder(view)
            }

            VIEW_TYPE_EXPERIENCE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.experience_item, parent, false)
                JobsExperiencesHolder(view)
            }

            VIEW_TYPE_SKILL_LEVEL_TITLE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.skill_level_title_item, parent, false)
                SkillLevelTitleHolder(view)
            }

            VIEW_TYPE_SKILL_LEVEL -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.skill_level_item, parent, false)
                JobsSkillLevelHolder(view)
            }

            VIEW_TYPE_SHOW_WORKS_TITLE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.show_works_title_item, parent, false)
                ShowWorksTitleHolder(view)
            }

            VIEW_TYPE_SHOW_WORKS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.show_works_item, parent, false)
                JobsWorksShowHolder(view)
            }

            VIEW_TYPE_INTERESTS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.jobs_interests_item, parent, false)
                JobsInterestsHolder(view)
            }

            VIEW_TYPE_CERTIFICATE_TITLE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.certificate_title_item, parent, false)
                CertificateTitleHolder(view)
            }

            VIEW_TYPE_CERTIFICATE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.certificate_item, parent, false)
                JobsCertificateHolder(view)
            }

            VIEW_TYPE_EMPTY -> {
                // VIEW_TYPE_EMPTY has no bind branch, so this row always shows the layout
                // unchanged.
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.empty_item, parent, false)
                JobsEmptyHolder(view)
            }

            else -> {
                // Any other type, including the 0 that getItemViewType returns for unknown
                // classes, also gets the blank layout, so an unexpected item never crashes
                // creation.
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.empty_item, parent, false)
                JobsEmptyHolder(view)
            }
        }
    }

    // ========================================================================== 点击事件 Start
    private fun onUserInfoItemClick(userInfoBean: MyResumeBean.UserInfoBean, view: View) {
        // Every handler clears JobFormHelper's auto-compress flag before opening a route; the
        // user-info editor receives the whole bean under jobs_user_info.
        JobFormHelper.setAutoCompress(false)
        ARouter.getInstance().build("/user/editinfo")
            .withSerializable("jobs_user_info", userInfoBean)
            .navigation()
    }

    private fun onResumeReviewClick(view: View) {
        // The export preview route takes no extras; its entry only shows when showDrivers is true
        // and the list is editable.
        JobFormHelper.setAutoCompress(false)
        ARouter.getInstance().build("/user/resumereview").navigation()

    }

    private fun onWishItemClick(wishListBean: MyResumeBean.WishListBean, view: View) {
        // The wish editor receives the whole wish bean, including the nested field and position
        // infos.
        JobFormHelper.setAutoCompress(false)
        ARouter.getInstance().build("/user/wantededit")
            .withSerializable("jobs_wish_info", wishListBean)
            .navigation()
    }

    private fun onEducationAddClick(view: View) {
        // This is the add path; the edit path below opens the same route but with extras.
        JobFormHelper.setAutoCompress(false)
        ARouter.getInstance().build("/user/addeducation").navigation()
    }

    private fun onEducationItemClick(educListBean: MyResumeBean.EducListBean, view: View) {
        JobFormHelper.setAutoCompress(false)
        // Besides the entry, the editor receives an int under size taken from
        // JobFormHelper.getCompressIndex() at the moment of the click.
        ARouter.getInstance().build("/user/addeducation")
            .withInt("size", JobFormHelper.getCompressIndex())
            .withSerializable("edu_list_info", educListBean).navigation()
    }

    private fun onEvaluateItemClick(evaluateBean: MyResumeBean.EvaluateBean, view: View) {
        JobFormHelper.setAutoCompress(false)
        // Only the intro text is passed, as a string extra, not the whole bean.
        ARouter.getInstance().build("/user/evaluate")
            .withString("jobs_self_intro", evaluateBean.intro).navigation()
    }

    private fun onProjectExperiencesAddClick(view: View) {
        JobFormHelper.setAutoCompress(false)
        // Add path for projects; the same route opened with project_info is the edit path.
        ARouter.getInstance().build("/user/project/experiences").navigation()
    }

    private fun onProjectItemClick(projectBean: MyResumeBean.ProjectBean, view: View) {
        // Here navigation runs first and the auto-compress flag is cleared after navigation()
        // returns, the reverse order of the other handlers.
        ARouter.getInstance().build("/user/project/experiences")
            .withSerializable("project_info", projectBean)
            .navigation()
        JobFormHelper.setAutoCompress(false)
    }

    private fun onAddExperienceClick(view: View) {
        JobFormHelper.setAutoCompress(false)
        // Add path for work experience; the edit path passes the bean and a count.
        ARouter.getInstance().build("/user/addexperience").navigation()
    }

    private fun onProjectListItemClick(projectListBean: MyResumeBean.ProjectListBean, view: View) {
        JobFormHelper.setAutoCompress(false)
        // The size extra comes from JobFormHelper.getActiveCount() here, not from the compress
        // index used for education.
        ARouter.getInstance().build("/user/addexperience")
            .withInt("size", JobFormHelper.getActiveCount())
            .withSerializable("project_list_info", projectListBean)
            .navigation()
    }

    private fun onSkillLevelAddClick(view: View) {
        JobFormHelper.setAutoCompress(false)
        // Add path for skills; the same route with skill_level_info edits an entry.
        ARouter.getInstance().build("/user/skill/level").navigation()
    }

    private fun onSkillLevelItemClick(skillLevelBean: MyResumeBean.SkillLevelBean, view: View) {
        JobFormHelper.setAutoCompress(false)
        ARouter.getInstance().build("/user/skill/level")
            .withSerializable("skill_level_info", skillLevelBean)
            .navigation()
    }

    private fun onWorksShowAddClick(view: View) {
        JobFormHelper.setAutoCompress(false)
        // Add path for works; the same route with works_show_info edits an entry.
        ARouter.getInstance().build("/user/works/show").navigation()
    }

    private fun onWorksShowItemClick(showWorksBean: MyResumeBean.ShowWorksBean, view: View) {
        JobFormHelper.setAutoCompress(false)
        ARouter.getInstance().build("/user/works/show")
            .withSerializable("works_show_info", showWorksBean)
            .navigation()
    }

    private fun onInterestsItemClick(interestsBean: MyResumeBean.InterestsBean, view: View) {
        JobFormHelper.setAutoCompress(false)
        ARouter.getInstance().build("/user/interests/specialties")
            .withSerializable("jobs_interests_specialties_info", interestsBean.interest).navigation()
    }

    private fun onCertificateAddClick(view: View) {
        JobFormHelper.setAutoCompress(false)
        // Add path for certificates; the same route with jobs_certificate_info edits an entry.
        ARouter.getInstance().build("/user/certificate").navigation()
    }

    private fun onCertificateItemClick(certificateBean: MyResumeBean.CertificateBean, view: View) {
        JobFormHelper.setAutoCompress(false)
        ARouter.getInstance().build("/user/certificate")
            .withSerializable("jobs_certificate_info", certificateBean).navigation()
    }
    // ========================================================================== 点击事件 End

    // ========================================================================== ViewHolder Start
    /**
     * 我的信息
     */
    class MyInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameText: TextView // 姓名
        var genderText: TextView // 性别
        var educationText: TextView // 学历
        var ageText: TextView // 年龄
        var phoneText: TextView // 手机号码
        var emailText: TextView // 邮箱地址
        var previewText: TextView // 导出简历
        var avatarImage: ImageView // 用户头像
        var arrowImage: ImageView // 向右箭头
        var container: ConstraintLayout // 容器

        /**
         * Views are looked up once per holder so binding never searches the tree; each id must
         * exist in the user-info layout, or the assignment to these non-null properties throws
         * while the holder is built.
         */
        init {
            previewText = itemView.findViewById(ViewIds.export_preview_text)
            nameText = itemView.findViewById(ViewIds.info_name)
            avatarImage = itemView.findViewById(ViewIds.user_icon)
            genderText = itemView.findViewById(ViewIds.info_gender)
            educationText = itemView.findViewById(ViewIds.info_education)
            phoneText = itemView.findViewById(ViewIds.info_phone_edit)
            ageText = itemView.findViewById(ViewIds.info_age)
            emailText = itemView.findViewById(ViewIds.info_email_edit)
            // The container is the root of the info item and carries the row's click listener.
            container = itemView.findViewById(ViewIds.job_my_info_item)
            arrowImage = itemView.findViewById(ViewIds.enter_my_info_right)
        }
    }

    /**
     * 求职意向
     */
    class JobsWantedHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var intentionLayout: ConstraintLayout // 容器
        var functionText: TextView // 职位
        var payText: TextView // 薪水
        var addressText: TextView // 地址
        var arrowImage: ImageView // 向右箭头
        var intentionDivider: View // 求职意向分割线
        var resumeDivider: View // 简历分割线

        /**
         *  求职意向
         */
        init {
            // The intention layout is looked up here, but binding drives only the text, arrow and
            // divider views.
            intentionLayout = itemView.findViewById(ViewIds.job_intention_layout)
            functionText = itemView.findViewById(ViewIds.job_intention_function_edit)
            payText = itemView.findViewById(ViewIds.job_intention_pay_edit)
            addressText = itemView.findViewById(ViewIds.job_intention_address_edit)
            arrowImage = itemView.findViewById(ViewIds.enter_intention_right)
            intentionDivider = itemView.findViewById(ViewIds.job_intention_divider)
            // resume_divider is also used by the evaluate and interests layouts; each holder
            // searches only its own itemView, so the shared id resolves within each layout.
            resumeDivider = itemView.findViewById(ViewIds.resume_divider)
        }
    }

    /**
     * 教育经历
     */
    class JobsEducationHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var container: ConstraintLayout // 容器
        var schoolText: TextView // 学校
        var backgroundText: TextView // 学历
        var fullTimeText: TextView // 是否是全日制
        var majorText: TextView // 专业
        var timeText: TextView // 时间
        var arrowImage: ImageView // 向右箭头

        /**
         *  教育经历
         */
        init {
            // These lookups run against the education_item layout inflated for
            // VIEW_TYPE_EDUCATION.
            container = itemView.findViewById(ViewIds.education_item)
            schoolText = itemView.findViewById(ViewIds.education_scholl_edit)
            backgroundText = itemView.findViewById(ViewIds.education_background_edit)
            fullTimeText = itemView.findViewById(ViewIds.education_isall_edit)
            majorText = itemView.findViewById(ViewIds.education_major_edit)
            timeText = itemView.findViewById(ViewIds.education_time_edit)
            arrowImage = itemView.findViewById(ViewIds.enter_education_right)
        }
    }

    /**
     * 自我评价
     */
    class JobsEvaluateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var assessmentText: TextView // 自我评价
        var assessmentImage: ImageView // 向右箭头
        /**
         * Shown only when the intro is empty, the opposite of resumeDivider.
         */
        var assessmentDivider: View
        var resumeDivider: View

        /**
         *  自我评价
         */
        init {
            // Both dividers are found here because binding toggles them as a pair.
            assessmentText = itemView.findViewById(ViewIds.self_assessment_edit)
            assessmentImage = itemView.findViewById(ViewIds.self_assessment_image)
            resumeDivider = itemView.findViewById(ViewIds.resume_divider)
            assessmentDivider = itemView.findViewById(ViewIds.job_self_assessment_divider)
        }
    }

    /**
     * 项目经历
     */
    class JobsProjectExperiencesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameText: TextView // 项目名称
        var roleText: TextView // 职位
        var contentText: TextView // 项目内容
        /**
         * Its layout params are replaced on every bind, so constraints declared on this view in
         * XML do not survive binding.
         */
        var timeText: TextView // 时间
        var container: ConstraintLayout // 容器
        var arrowImage: ImageView // 向右箭头

        /**
         * The ids found here are also what the re-anchoring code in bind refers to, namely the
         * project name and the project role.
         */
        init {
            container = itemView.findViewById(ViewIds.project_item)
            nameText = itemView.findViewById(ViewIds.project_name)
            roleText = itemView.findViewById(ViewIds.project_role)
            contentText = itemView.findViewById(ViewIds.project_content)
            timeText = itemView.findViewById(ViewIds.project_time)
            arrowImage = itemView.findViewById(ViewIds.enter_project_right)
        }
    }

    /**
     * 工作经历
     */
    class JobsExperiencesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var timeText: TextView // 工作时间
        var jobText: TextView // 职位
        var companyText: TextView // 公司名称
        var contentText: TextView // 职责描述
        var container: ConstraintLayout // 容器
        var arrowImage: ImageView // 向右箭头

        /**
         * 工作经历
         */
        init {
            // The container is found but binding attaches this row's listener to itemView.
            container = itemView.findViewById(ViewIds.experience_item)
            timeText = itemView.findViewById(ViewIds.experience_time_edit)
            jobText = itemView.findViewById(ViewIds.experience_job_edit)
            companyText = itemView.findViewById(ViewIds.experience_company_name_edit)
            contentText = itemView.findViewById(ViewIds.experience_content_edit)
            arrowImage = itemView.findViewById(ViewIds.job_experience_enter_image)
        }
    }

    /**
     * 技能等级
     */
    class JobsSkillLevelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameText: TextView // 技能名称
        var levelText: TextView // 水平
        var container: ConstraintLayout // 容器
        var arrowImage: ImageView // 向右箭头

        /**
         * The skill container is the view that receives the click listener during bind.
         */
        init {
            container = itemView.findViewById(ViewIds.skill_level_item)
            nameText = itemView.findViewById(ViewIds.skill_level_name)
            levelText = itemView.findViewById(ViewIds.skill_level)
            arrowImage = itemView.findViewById(ViewIds.enter_skill_level_right)
        }
    }

    /**
     * 作品展示
     */
    class JobsWorksShowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var container: ConstraintLayout // 容器
        var nameText: TextView // 作品名称
        var contentText: TextView // 作品说明
        var arrowImage: ImageView // 向右箭头

        /**
         * 作品展示
         */
        init {
            // The works container holds the row's click listener during bind.
            container = itemView.findViewById(ViewIds.show_work_item)
            nameText = itemView.findViewById(ViewIds.works_name)
            contentText = itemView.findViewById(ViewIds.work_content)
            arrowImage = itemView.findViewById(ViewIds.enter_show_works_right)
        }
    }

    /**
     * 兴趣特长
     */
    class JobsInterestsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var interestsText: TextView // 兴趣
        var arrowImage: ImageView // 向右箭头
        /**
         * Shown only when an interest is present; interestsDivider shows only when it is empty.
         */
        var resumeDivider: View // 分割线
        var interestsDivider: View // 分割线

        init {
            interestsText = itemView.findViewById(ViewIds.interests_specialties_edit)
            arrowImage = itemView.findViewById(ViewIds.enter_interests_specialties_image)
            resumeDivider = itemView.findViewById(ViewIds.resume_divider)
            interestsDivider = itemView.findViewById(ViewIds.job_interests_divider)
        }
    }

    /**
     * 证书荣誉
     */
    class JobsCertificateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameText: TextView // 证书名称
        var container: ConstraintLayout // 容器
        var arrowImage: ImageView // 向右箭头

        /**
         * The certificate container carries the edit listener, matching the header's use of its
         * container.
         */
        init {
            container = itemView.findViewById(ViewIds.certificate_item)
            nameText = itemView.findViewById(ViewIds.certificate_name)
            arrowImage = itemView.findViewById(ViewIds.enter_certificate_right)
        }
    }

    /**
     * 教育经历标题
     */
    class EducationTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var container: ConstraintLayout //布局
        var arrowImage: ImageView //向右箭头
        /**
         * Toggled each bind from isShowEducDriver on the title bean.
         */
        var divider: View //分割线

        init {
            container = itemView.findViewById(ViewIds.education_title_item)
            arrowImage = itemView.findViewById(ViewIds.job_education_image)
            divider = itemView.findViewById(ViewIds.job_education_divider)
        }
    }

    /**
     * 项目经验标题
     *
     */
    class ProjectTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var container: ConstraintLayout //布局
        var arrowImage: ImageView  //向右箭头
        /**
         * Toggled each bind from isShowProjectDriver on the title bean.
         */
        var divider: View //分割线

        init {
            container = itemView.findViewById(ViewIds.project_title_item)
            arrowImage = itemView.findViewById(ViewIds.project_experience_image)
            divider = itemView.findViewById(ViewIds.job_project_experience_divider)
        }
    }

    /**
     * 工作经历标题
     */
    class JobExceperienceTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var container: ConstraintLayout //布局
        var arrowImage: ImageView //向右箭头
        var divider: View //分割线
        /**
         * Its id is also used as the anchor for the title's constraints when uploads are not
         * allowed.
         */
        var redLabelText: TextView //红色标签
        /**
         * Binding replaces this title's layout params in both branches, anchoring it either to the
         * parent or to the red label.
         */
        var titleText: TextView //标题

        init {
            container = itemView.findViewById(ViewIds.experience_title_item)
            arrowImage = itemView.findViewById(ViewIds.job_experience_image)
            divider = itemView.findViewById(ViewIds.job_experience_divider)
            redLabelText = itemView.findViewById(ViewIds.job_experience_red_lable)
            titleText = itemView.findViewById(ViewIds.job_experience_title)
        }
    }

    /**
     * 技能等级标题
     *
     */
    class SkillLevelTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var container: ConstraintLayout //布局
        var arrowImage: ImageView //向右箭头
        /**
         * Toggled each bind from isShowSkillLevelDriver on the title bean.
         */
        var divider: View //分割线

        init {
            container = itemView.findViewById(ViewIds.skill_level_title_item)
            arrowImage = itemView.findViewById(ViewIds.skill_level_image)
            divider = itemView.findViewById(ViewIds.job_skill_level_divider)
        }
    }

    /**
     * 作品展示标题
     */
    class ShowWorksTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var container: ConstraintLayout //布局
        var arrowImage: ImageView //向右箭头
        /**
         * Toggled each bind from isShowWorksDriver on the title bean.
         */
        var divider: View //分割线

        init {
            container = itemView.findViewById(ViewIds.show_works_title_item)
            arrowImage = itemView.findViewById(ViewIds.works_show_image)
            divider = itemView.findViewById(ViewIds.job_works_show_divider)
        }
    }

    /**
     * 证书荣誉标题
     *
     */
    class CertificateTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Unlike the other title holders, this container is used during bind, as the certificate
         * header's click target.
         */
        var container: ConstraintLayout //布局
        var arrowImage: ImageView //向右箭头
        var divider: View //分割线

        init {
            container = itemView.findViewById(ViewIds.certificate_title_item)
            arrowImage = itemView.findViewById(ViewIds.certificate_image)
            divider = itemView.findViewById(ViewIds.job_certificate_divider)
        }
    }

    /**
     * 空白
     */
    class JobsEmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    // ========================================================================== ViewHolder End
}
