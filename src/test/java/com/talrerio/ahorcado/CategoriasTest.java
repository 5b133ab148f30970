/*
 * Launches the category screen under Robolectric and checks its five radio buttons and the long
 * toast shown when one of them is checked.
 */
package com.talrerio.ahorcado;

import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoriasTest {

	/** The category screen shows the five categories; checking one calls validar. */
	@Test
	public void checkingCategoryShowsItsId() {
		categorias screen = Robolectric.buildActivity(categorias.class).setup().get();
		assertEquals(5, ((RadioGroup) screen.findViewById(R.id.radiocategoria)).getChildCount());

		((RadioButton) screen.findViewById(R.id.RadioButton05)).setChecked(true);
		// The toast carries the numeric resource id after "Test ", so the expected text is built
		// from R.id.RadioButton05 rather than written as a fixed string.
		assertEquals("Test " + R.id.RadioButton05, ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}
}
