/*
 * Shows the running application's version name on a version-check screen, read from its package
 * info.
 */
package com.quasaro.user.my.ui

import android.os.Bundle
import com.ellavik.common.base.BaseApplication
import com.ellavik.jwcommon.base.BaseTitleActivity
import kotlinx.android.synthetic.main.activity_version.*
import unnamed.PackageUtils
import unnamed.ResourceIds2

class VersionActivity : BaseTitleActivity() {

    override fun initData(savedInstanceState: Bundle?) {
        title_view.setTitle("版本检查")
        loadService.showSuccess()
        // The version name is appended to a fixed label followed by "V", with no space between the
        // V and the name.
        version_text.setText("当前版本 "+ "V"+ PackageUtils.getPackageInfo(BaseApplication.getInstance().getPackageName()).versionName)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(ResourceIds2.layout.activity_version)
    }

    override fun initListener() {

    }

}
