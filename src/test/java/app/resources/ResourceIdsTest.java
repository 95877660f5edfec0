package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Reads every constant of the three ID classes through the resource table that aapt packaged. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	private final Resources resources = RuntimeEnvironment.getApplication().getResources();

	@Test
	public void everyYaDimenReadsTheEntryOfItsName() throws Exception {
		assertDimensRead(Ya.dimen.class);
	}

	@Test
	public void everyIDimenReadsTheEntryOfItsName() throws Exception {
		assertDimensRead(i.dimen.class);
	}

	@Test
	public void everyDrawableLoadsTheEntryOfItsName() throws Exception {
		for (Field field : i.drawable.class.getFields()) {
			int id = field.getInt(null);
			assertEquals(field.getName(), "drawable", resources.getResourceTypeName(id));
			assertEquals(field.getName(), resources.getResourceEntryName(id));
			assertNotNull(field.getName(), resources.getDrawable(id, null));
		}
	}

	@Test(expected = Resources.NotFoundException.class)
	public void aDrawableIdIsNoDimension() {
		resources.getDimension(i.drawable.tooltip_frame_light);
	}

	/** Each ID must read the value that dimens.xml gives its name: a size in dp or sp, else an alpha. */
	private void assertDimensRead(Class<?> ids) throws Exception {
		Map<String, String> values = new HashMap<>();
		NodeList entries = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("src/main/res/values/dimens.xml")).getDocumentElement().getElementsByTagName("*");
		for (int n = 0; n < entries.getLength(); n++) {
			Element entry = (Element) entries.item(n);
			values.put(entry.getAttribute("name"), entry.getTextContent());
		}
		for (Field field : ids.getFields()) {
			int id = field.getInt(null);
			String name = field.getName(), value = values.get(name);
			assertEquals(name, "dimen", resources.getResourceTypeName(id));
			assertEquals(name, resources.getResourceEntryName(id));
			if (value.endsWith("dp") || value.endsWith("sp")) {
				// Robolectric's default screen is mdpi with font scale 1: one dp or sp is one pixel.
				assertEquals(name, Float.parseFloat(value.substring(0, value.length() - 2)), resources.getDimension(id), 0f);
			} else {
				assertEquals(name, Float.parseFloat(value), resources.getFloat(id), 0f);
			}
		}
	}
}
