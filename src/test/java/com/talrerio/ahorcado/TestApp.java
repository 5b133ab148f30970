package com.talrerio.ahorcado;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app as it joins itself: the menu lays the database down and starts the game. */
class TestApp {

	/** Every media player the app created since the last call to {@link #recordSounds}. */
	static final List<ShadowMediaPlayer> players = new ArrayList<>();

	/** Robolectric plays nothing itself; this tells it every sound exists and records the players. */
	static void recordSounds() {
		players.clear();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	/** The sound of each player, in order; the app starts every player as it creates it. */
	static List<Integer> soundsPlayed() {
		List<Integer> ids = new ArrayList<>();
		for (ShadowMediaPlayer player : players) {
			ids.add(player.getSourceResId());
		}
		return ids;
	}

	static AhorcadoActivity menu() {
		return Robolectric.buildActivity(AhorcadoActivity.class).setup().get();
	}

	/** A click on the menu's "nuevo juego" button, and the game screen it starts. */
	static jugar newGame(AhorcadoActivity menu) {
		menu.findViewById(R.id.button1).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(jugar.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(jugar.class, started).setup().get();
	}

	/** Runs what the main looper has due in the next 200 ms, such as the dialogs' delayed close. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	static String text(Window window, int id) {
		return ((TextView) window.findViewById(id)).getText().toString();
	}

	private static SQLiteDatabase database(Context context) {
		return context.openOrCreateDatabase(context.getString(R.string.nombrebbdd), Context.MODE_PRIVATE, null);
	}

	static void execute(Context context, String sql, Object... args) {
		SQLiteDatabase db = database(context);
		db.execSQL(sql, args);
		db.close();
	}

	/** The first column of every row the query gives, as text. */
	static List<String> column(Context context, String sql, String... args) {
		SQLiteDatabase db = database(context);
		List<String> values = new ArrayList<>();
		try (Cursor rows = db.rawQuery(sql, args)) {
			while (rows.moveToNext()) {
				values.add(rows.getString(0));
			}
		} finally {
			db.close();
		}
		return values;
	}
}
