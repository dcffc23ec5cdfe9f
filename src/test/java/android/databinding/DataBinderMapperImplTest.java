/*
 * Checks the generated data binding mapping for the forget layout. Inflating through
 * DataBindingUtil must yield a binding whose fields are the very views found in its root,
 * registered on that root. The mapper must refuse a root tagged for another layout, naming the
 * expected layout in its error.
 */
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.sellavel.shuangliang.R;
import com.sellavel.shuangliang.databinding.ActivityForgetBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void inflatingABoundLayoutGivesItsBindingWithItsViews() {
        ActivityForgetBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_forget, null, false);

        View root = binding.getRoot();
        assertSame(root.findViewById(R.id.et_phone), binding.etPhone);
        assertSame(root.findViewById(R.id.et_yzm), binding.etYzm);
        assertSame(root.findViewById(R.id.tv_yzm), binding.tvYzm);
        assertSame(root.findViewById(R.id.tv_next), binding.tvNext);
        // The same instance comes back from the root, so the binding is attached to it.
        assertSame(binding, DataBindingUtil.getBinding(root));
    }

    @Test
    public void aRootWithAnotherLayoutsTagIsRefused() {
        View root = inflater.inflate(R.layout.activity_forget, null);
        // The root now carries another layout's tag, so the mapper's check of the tag against the
        // requested layout must fail.
        root.setTag("layout/activity_login_0");
        try {
            new DataBinderMapperImpl().getDataBinder(null, root, R.layout.activity_forget);
            fail("a root tagged for another layout was bound");
        } catch (IllegalArgumentException e) {
            // The message is passed as the assertion text, so a failure shows what the mapper
            // said.
            assertTrue(e.getMessage(), e.getMessage().contains("activity_forget"));
        }
    }
}
