/*
 * Launches one activity and prints its action bar title and the text of each list row; it makes no
 * assertions.
 */
package com.ixsatec.translator.universal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does: the manifest's MAIN/LAUNCHER activity, or the screen named by
 * -Dscreen, and prints what the screen shows. Run with: mvn -q test -Dtest=Start [-Dscreen=History]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String screen = System.getProperty("screen");
		// With no -Dscreen, it asks the package manager for this package's launcher activity, as
		// declared in the manifest. If none is declared, resolveActivity gives null and the lookup
		// throws.
		if (screen == null) {
			Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(context.getPackageName());
			screen = context.getPackageManager().resolveActivity(main, 0).activityInfo.name;
		} else {
			// -Dscreen takes a simple class name in this package; for example, History becomes
			// com.ixsatec.translator.universal.History. An unknown name makes Class.forName throw,
			// and a class that is not an Activity makes asSubclass throw.
			screen = Start.class.getPackage().getName() + "." + screen;
		}
		Activity activity = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class))
				.setup().get();
		System.out.println("Title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
		ListView list = (ListView) activity.findViewById(R.id.listView1_single);
		// A screen without this list prints only its title.
		ListAdapter rows = list == null ? null : list.getAdapter();
		for (int i = 0; rows != null && i < rows.getCount(); i++) {
			// Passing null as the convertView makes the adapter build a fresh row for every
			// position.
			System.out.println("Row " + i + ": " + text(rows.getView(i, null, list)));
		}
	}

	/**
	 * Walks the view tree depth first and adds each TextView's text followed by a space; a row
	 * with word and meaning TextViews gives "hello salam ". Views that are neither TextViews nor
	 * ViewGroups add nothing.
	 */
	private static String text(View view) {
		if (view instanceof TextView)
			return ((TextView) view).getText() + " ";
		String text = "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			text += text(((ViewGroup) view).getChildAt(i));
		return text;
	}
}
