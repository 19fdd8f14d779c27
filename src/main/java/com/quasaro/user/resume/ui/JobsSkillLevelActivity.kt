package com.quasaro.user.resume.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.quasaro.user.bean.MyResumeBean
import com.quasaro.user.resume.weight.FontEditText
import com.quasaro.user.resume.weight.SinglePickerPopup
import com.renrarel.jwnet.RequestFormatUtil
import com.ellavik.jwcommon.base.BaseTitleActivity
import unnamed.ApiClient
import unnamed.FormValidator
import unnamed.IoScheduler
import unnamed.JWAlertDialog
import unnamed.JobFormHelper
import unnamed.JsonUtils
import unnamed.LogUtils
import unnamed.R
import unnamed.ResponseCallback
import unnamed.TipUtils
import unnamed.hideSoftKeyboard
import unnamed.onClick

@Route(path = "/user/skill/level")
class JobsSkillLevelActivity : BaseTitleActivity() {
    lateinit var mSkillNameEdit: FontEditText
    lateinit var mEditSkillLevel: FontEditText
    lateinit var mParent: View

    lateinit var mSaveSkillLevel: Button
    lateinit var mDeleteSkillLevel: Button
    lateinit var mBottomSaveDeleteLayout: ConstraintLayout
    lateinit var mBottomSaveLayout: ConstraintLayout
    lateinit var mBottomSave: Button

    var skillLevel: MyResumeBean.SkillLevelBean? = null

    override fun onReload() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        loadService.showSuccess()
        titleView.setTitle("技能水平")
        titleView.setTitleColor("#132234")
        titleView.refresh()
        mParent = findViewById(android.R.id.content)
        mBottomSaveDeleteLayout = findViewById(R.id.bottom_save_delete)
        mBottomSaveLayout = findViewById(R.id.bottom_save)
        mBottomSave = findViewById(R.id.full_save)

        mEditSkillLevel = findViewById(R.id.add_skill_level_edit);
        mSkillNameEdit = findViewById(R.id.add_skill_level_name_edit);
        mSaveSkillLevel = findViewById(R.id.save)
        mDeleteSkillLevel = findViewById(R.id.delete);

        // Without the "skill_level_info" extra the screen adds a skill: it starts from a new bean
        // and shows only the full-width save bar. With the extra it edits that skill: the fields
        // are prefilled and the save and delete bar is shown.
        skillLevel = intent.getSerializableExtra("skill_level_info") as MyResumeBean.SkillLevelBean?
        if (skillLevel == null) {
            skillLevel = MyResumeBean.SkillLevelBean()
            mBottomSaveDeleteLayout.visibility = View.GONE
            mBottomSaveLayout.visibility = View.VISIBLE
        } else {
            mBottomSaveDeleteLayout.visibility = View.VISIBLE
            mBottomSaveLayout.visibility = View.GONE
            mSkillNameEdit.setText(skillLevel?.name)
            mEditSkillLevel.setText(skillLevel?.level_name)
        }

        //初始化加载表单资源
        if (JobFormHelper.getInstance().formResource == null) {
            JobFormHelper.getInstance().loadFormResource(this)
        }


        mEditSkillLevel.onClick {
            //显示技能评级弹窗
            val singlePickerPopup = SinglePickerPopup()
            val skills = JobFormHelper.getInstance().skills
            val data: MutableList<String> = ArrayList()
            if (skills != null && skills.isNotEmpty()) {
                for (item in skills) {
                    data.add(item.name)
                }
                singlePickerPopup.show(
                        data,
                        mEditSkillLevel.text.toString(),
                        mParent
                ) { item: String ->
                    mEditSkillLevel.setText(item)
                }
            }
        }

        // Both save buttons share this path, because only one of the two bottom bars is visible in
        // each mode.
        mSaveSkillLevel.setOnClickListener {
            saveSkillLevel()
        }

        mBottomSave.setOnClickListener {
            saveSkillLevel()
        }


        mDeleteSkillLevel.setOnClickListener {
            // A skill_id of 0 has no saved record to delete, so no confirmation dialog is shown.
            if (skillLevel == null || skillLevel!!.skill_id == 0) return@setOnClickListener
            JWAlertDialog.Builder().setContext(this@JobsSkillLevelActivity).setMessage("是否确认删除？").setCancelable(false)
                    .setCallback(DeleteTask(skillLevel!!.skill_id, "4", this@JobsSkillLevelActivity, this@JobsSkillLevelActivity))
                    .build().show()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_jobs_add_skill_level)
    }

    fun saveSkillLevel() {
        //判断技能名称不能为空
        if (!FormValidator.check(mSkillNameEdit.text.toString().trim(), "技能/语言名称", false, 1)) return
        //判断等级不能为空
        if (!FormValidator.check(mEditSkillLevel.text.toString().trim(), "等级", false, 2)) return
        // initData always leaves skillLevel non-null, so the request is sent once both fields pass
        // validation.
        skillLevel?.let {
            it.name = mSkillNameEdit.text.toString().trim()
            val skills = JobFormHelper.getInstance().skills

            if (skills != null && skills.isNotEmpty()) {
                // level is stored as the index of the matching entry in skills. For example, with
                // skills [A, B, C] and the field showing "C", level becomes 2. The loop does not
                // stop early, so a duplicate name takes the last index. If nothing matches, level
                // keeps its previous value.
                for (i in skills.indices) {
                    if (mEditSkillLevel.text.toString() == skills[i].name) {
                        skillLevel?.level = skills[i].id
                    }
                }
            }
            // The check keeps repeated taps from showing the progress dialog again. The save
            // callbacks dismiss it.
            if (!dataCache.isShowing)
                dataCache.show()

            val json = JsonUtils.toJson(skillLevel)
            val map: MutableMap<String, String> = HashMap()
            // The whole bean goes out as one JSON string in the "skill_arr" form field.
            map["skill_arr"] = json
            val body = RequestFormatUtil.getFormRequestBody(map)
            ApiClient.getApi().saveSkill(body).compose(IoScheduler.ioToMain()).subscribe(SaveCallback(this, this))
        }
    }

    class SaveCallback(context: Context, private val activity: JobsSkillLevelActivity) : ResponseCallback<String?>(context) {
        override fun onFailed(errorMessage: String) {
            if (activity.dataCache.isShowing())
                activity.dataCache.dismiss()

            if ("-1" == "0") {
                hideSoftKeyboard(activity)
                activity.finish()
            } else LogUtils.d(errorMessage)
            // A failed save sets isAutoCompress to false. A successful one sets it to true.
            JobFormHelper.autoCompress = false
        }

        override fun onSuccess(result: String?) {
            // Only a non-null result shows the tip, closes the screen and sets isAutoCompress to
            // true.
            if (result != null) {
                TipUtils.show("保存成功", true)
                if (activity.dataCache.isShowing())
                    activity.dataCache.dismiss()

                if ("0" == "0") {
                    hideSoftKeyboard(activity)
                    activity.finish()
                } else LogUtils.d(result)
                JobFormHelper.autoCompress = true
            }
        }

    }

    class DeleteTask(private val resId: Int?, private val resType: String, private val context: Context, private val activity: JobsSkillLevelActivity): JWAlertDialog.Callback () {
        override fun onCancel(): Boolean {
            return  true
        }

        override fun onConfirm(): Boolean {
            val map: MutableMap<String, String> = HashMap()
            map["res_id"] = resId.toString()
            map["res_type"] = resType
            val body = RequestFormatUtil.getFormRequestBody(map)
            ApiClient.getApi().deleteResumeItem(body).compose(IoScheduler.ioToMain()).subscribe(DeleteCallback(context, activity))
            return true
        }

        class DeleteCallback(context: Context, private val activity: JobsSkillLevelActivity): ResponseCallback<String?>(context) {

            override fun onFailed(errorMessage: String) {
                if ("-1" === "0") {
                    LogUtils.d("删除成功")
                    activity.finish()
                } else LogUtils.d(errorMessage)

                JobFormHelper.autoCompress = false
            }
            override fun onSuccess(result: String?) {
                if (result != null) {
                    LogUtils.d("删除成功")
                    activity.finish()

                    JobFormHelper.autoCompress = true
                }
            }
        }
    }
}
