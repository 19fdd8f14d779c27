/*
 * Checks FormValidator's rules for required fields, phone numbers and links, and the tip each
 * failed check shows as a toast.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FormValidatorTest {

    /**
     * Reads the text from the custom toast layout, so it needs an earlier failed check to have
     * shown such a toast.
     */
    private static String lastTip() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(AppResources.id.jobs_toast_text)).getText().toString();
    }

    @Test
    public void anEmptyRequiredFieldAsksForItsValueByFieldType() {
        // The arguments are the value, the field label, an optional flag and the field type; type
        // 1 gives an input prompt and type 2 gives a choose prompt.
        assertFalse(FormValidator.check("", "毕业院校", false, 1));
        assertEquals("请输入毕业院校", lastTip());
        assertFalse(FormValidator.check("", "学历", false, 2));
        assertEquals("请选择学历", lastTip());
        // An optional field passes while empty.
        assertTrue(FormValidator.check("", "担任角色", true, 1));
        assertTrue(FormValidator.check("本科", "学历", false, 2));
    }

    @Test
    public void phoneAndLinkMustHaveTheirFormat() {
        // A ten-digit number fails, while the eleven-digit one below passes.
        assertFalse(FormValidator.checkPhone("1380013800", "联系电话"));
        assertEquals("请输入正确的联系电话", lastTip());
        assertTrue(FormValidator.checkPhone("13800138000", "联系电话"));
        assertFalse(FormValidator.checkLink("not a link", "项目链接"));
        assertEquals("请输入正确的项目链接", lastTip());
        // An empty link is accepted, so only a non-empty link must have the right format.
        assertTrue(FormValidator.checkLink("", "项目链接"));
        assertTrue(FormValidator.checkLink("https://example.org/works/1", "项目链接"));
    }
}
