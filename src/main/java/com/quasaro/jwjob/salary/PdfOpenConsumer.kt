/*
 * Turns a salary report bean into a navigation to the "/common/pdf" route, passing its title and
 * URL as string extras.
 */
package com.quasaro.jwjob.salary

import com.alibaba.android.arouter.launcher.ARouter
import com.quasaro.jwjob.bean.SalaryReportInfoBean

object PdfOpenConsumer : (SalaryReportInfoBean) -> Unit {
    override fun invoke(reportUrl: SalaryReportInfoBean) {
        ARouter.getInstance().build("/common/pdf").withString("pdftitle", reportUrl.title)
            .withString("pdfurl", reportUrl.url).navigation()
    }
}
