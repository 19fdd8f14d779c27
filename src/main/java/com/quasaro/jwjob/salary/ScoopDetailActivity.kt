/*
 * Shows one salary disclosure read-only and, for the user's own entry, offers to delete it.
 * initData reads "id" and "type" from the intent, sets the title and whether the delete button
 * shows, asks SalaryViewModel to load the entry, and fills the text views from its salary
 * LiveData. Confirming a delete calls fetchScoopStatus; a status of "0" posts RefreshSalaryEvent
 * so SalaryScoopFragment reloads its pages, and then the activity closes.
 */
package com.quasaro.jwjob.salary

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.quasaro.jwjob.R
import com.quasaro.jwjob.salary.viewmodel.SalaryViewModel
import com.ellavik.jwcommon.base.BaseTitleActivity
import unnamed.CommonDialog
import org.greenrobot.eventbus.EventBus
import unnamed.RefreshSalaryEvent
import unnamed.TimeUtils

class ScoopDetailActivity : BaseTitleActivity(){

    /**
     * Stays 0 when the intent carries no "id" extra.
     */
    var salaryId: Int = 0

    var scoopType: Int = 0

    val viewModel: SalaryViewModel by viewModels()

    override fun initView(p0: Bundle?) {
        setContentView(R.layout.scoop_context_activity)
    }

    override fun initData(p0: Bundle?) {
        salaryId = intent.getIntExtra("id",0)
        scoopType = intent.getIntExtra("type",0)
        // Type 1 hides the delete button and type 2 shows it; any other type leaves the title and
        // button as the layout defines them.
        if(scoopType == 1) {
            titleView.setTitle("TA的爆料")
            findViewById<TextView>(R.id.delete_scoop).setVisibility(View.GONE)
        }else if(scoopType == 2){
            titleView.setTitle("我的爆料")
            findViewById<TextView>(R.id.delete_scoop).setVisibility(View.VISIBLE)
        }
        loadService.showSuccess()
        // Calling load before observe loses nothing, because LiveData hands its latest value to a
        // newly added observer.
        viewModel.loadSalary(salaryId)
        viewModel.salary.observe(this, { salary ->
            findViewById<TextView>(R.id.school).setText(salary.getGraduation_school())
            findViewById<TextView>(R.id.education).setText(salary.getEducation())
            findViewById<TextView>(R.id.terminology).setText(salary.getMajor())
            findViewById<TextView>(R.id.experience).setText(salary.getWork_experience_years().toString()+"年")
            findViewById<TextView>(R.id.company).setText(salary.getEnterprise_name())
            findViewById<TextView>(R.id.position).setText(salary.getPosition_name())
            findViewById<TextView>(R.id.city).setText(salary.getCity())
            // Twelve months shows only the monthly figure, for example "15K/月"; 13 months gives
            // "15K/月·13薪".
            if(salary.getMonths_of_salary().toString() == "12"){
                findViewById<TextView>(R.id.salary).setText(salary.getMonthly_salary().toString()+"K/月")
            }else{
                findViewById<TextView>(R.id.salary).setText(salary.getMonthly_salary().toString()+"K/月·"+salary.getMonths_of_salary().toString()+"薪")
            }
            findViewById<TextView>(R.id.other).setText(salary.getOther_notes())
            findViewById<TextView>(R.id.scoop_detial_time).setText(TimeUtils.formatTime(salary.getDisclosure_time().toLong(),"yyyy年M月"))
        })
        findViewById<TextView>(R.id.delete_scoop).setOnClickListener(View.OnClickListener { view: View -> showDeleteDialog(view) })
    }

    override fun onReload() {
    }

    private fun showDeleteDialog(view: View?){
        // The dialog can't be dismissed by the back key or by touching outside it, so the user
        // must pick one of the two buttons.
        val dialog = CommonDialog.Builder.with(this)
            .setTitle("确认删除此内容？")
            .setTitleVisible(true)
            .setContent("内容删除后将无法恢复，请谨慎考虑")
            .setConfirmText("确认删除")
            .setCancelText("我再想想")
            .setCancelable(false)
            .setOnClickListener(object : CommonDialog.DialogCallback() {
                override fun onCancel(): Boolean {
                    return true
                }

                override fun onConfirm(): Boolean {
                    // dataCache is shown while the delete request runs and dismissed when its
                    // result block runs.
                    if(!dataCache.isShowing){
                        dataCache.show()
                    }
                    viewModel.fetchScoopStatus(salaryId,block = { status,message->
                        if(dataCache.isShowing){
                            dataCache.dismiss()
                        }
                        if(status == "0"){
                            EventBus.getDefault().post(RefreshSalaryEvent())
                            finish()
                        }
                    })
                    return true
                }
            }).build()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
