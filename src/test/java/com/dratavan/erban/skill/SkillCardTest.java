/*
 * Exercises the skill card screens under Robolectric and reads the results back from the test
 * server. Screens are opened as the app opens them: host() supplies a plain starter,
 * startedIntent() takes the next intent from the application's queue and checks its class, and
 * started() builds that activity. layout() then idles the main looper and measures the window 1080
 * wide so RecyclerView children exist. Helpers fill card rows (choose, row), move 10002's seeded
 * cards to 10001, and list cards by uid. The tests cover the empty home, adding game, singing and
 * voice cards, editing, confirmed deletion, the read-only detail, and the record permission.
 */
package com.dratavan.erban.skill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.R;
import com.dratavan.erban.skill.activity.AddSkillActivity;
import com.dratavan.erban.skill.activity.EditSkillActivity;
import com.dratavan.erban.skill.activity.SkillDetailActivity;
import com.dratavan.erban.skill.activity.SkillHomeActivity;
import com.dratavan.erban.skill.widget.SkillCardView;
import com.dratavan.erban.testing.FreshStartRule;
import com.dratavan.erban.testing.ServerRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

/** Skill cards: my skill home, adding, editing and deleting cards, a card's detail, another user's cards. */
@RunWith(RobolectricTestRunner.class)
public class SkillCardTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Rule
    public final FreshStartRule freshStart = new FreshStartRule();

    /**
     * ME is 10001 and OTHER is 10002; OTHER owns the seeded skill records unless
     * giveMeTheOtherUsersCards moves them to ME.
     */
    private static final long ME = 10001;
    private static final long OTHER = 10002;

    @Test
    public void myEmptyHomeAddsThroughTheTypeList() {
        // 0 is passed with ME for my own home; the other-user test passes 1 with OTHER.
        SkillHomeActivity.Companion.start(host(), 0, ME);
        SkillHomeActivity home = started(SkillHomeActivity.class);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        layout(home.getWindow().getDecorView());
        // An empty home has a single child, the add entry, and its first inner view is what gets
        // clicked.
        assertEquals(1, list.getChildCount());

        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        layout(dialog.getWindow().getDecorView());
        RecyclerView types = dialog.findViewById(R.id.recycler_view);
        // There are three types; child 1 is the second, titled 唱歌, and it launches item 2, so item
        // ids are positions plus one.
        assertEquals(3, types.getAdapter().getItemCount());
        assertEquals("唱歌", ((TextView) types.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        types.getChildAt(1).performClick();

        assertFalse(dialog.isShowing());
        // The type list closes before AddSkillActivity starts; -1 is the default, so a missing
        // extra fails.
        assertEquals(2, startedIntent(AddSkillActivity.class).getIntExtra("item", -1));
    }

    @Test
    public void addsCardsOfTwoTypesAndRefusesAnEmptyRequiredItem() throws IOException {
        // Type 1 is the game card; saving with nothing filled is refused with a toast and the
        // screen stays open.
        AddSkillActivity game = add(1);
        SkillCardView card = game.findViewById(R.id.skill_view);
        game.findViewById(R.id.btn_save).performClick();
        assertEquals("请填写或选择带*条目的内容", ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());

        // Row 0 gets choice 1 and row 2 gets typed text; row 1 stays empty, yet the save succeeds,
        // so it is not required.
        choose(game, card, 0, 1);
        ((EditText) row(card, 2).findViewById(R.id.edit_content)).setText("带飞不坑");
        game.findViewById(R.id.btn_save).performClick();
        assertTrue(game.isFinishing());

        AddSkillActivity singing = add(2);
        SkillCardView songs = singing.findViewById(R.id.skill_view);
        // Singing's row 0 takes two choices, 0 and 2, stored as two values in position order.
        choose(singing, songs, 0, 0, 2);
        singing.findViewById(R.id.btn_save).performClick();
        assertTrue(singing.isFinishing());

        // Both cards are listed for ME, the game card first and the singing card second.
        JsonArray cards = cardList(ME);
        assertEquals(2, cards.size());
        // Only filled rows reach propVals, so the game card holds two values, not three.
        assertEquals("[\"钻石\",\"带飞不坑\"]", cards.get(0).getAsJsonObject().get("propVals").toString());
        assertEquals("[\"流行\",\"古风\"]", cards.get(1).getAsJsonObject().get("propVals").toString());
    }

    @Test
    public void editsACardAndDeletesItOnlyWhenConfirmed() throws IOException {
        // Moves the seeded cards to ME first, so the home lists them and both edit and delete act
        // on my own cards.
        giveMeTheOtherUsersCards();
        SkillHomeActivity.Companion.start(host(), 0, ME);
        SkillHomeActivity home = started(SkillHomeActivity.class);
        layout(home.getWindow().getDecorView());
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Children 1 and 2 are the game and voice cards, with child 0 ahead of them.
        list.getChildAt(1).performClick();
        EditSkillActivity edit = started(EditSkillActivity.class);

        SkillCardView card = edit.findViewById(R.id.skill_view);
        EditText intro = row(card, 2).findViewById(R.id.edit_content);
        assertEquals("带飞不坑", intro.getText().toString());
        // Clearing the required intro is refused as when adding; a new value then saves and closes
        // the screen.
        intro.setText("");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("请填写或选择带*条目的内容", ShadowToast.getTextOfLatestToast());
        intro.setText("稳");
        edit.findViewById(R.id.btn_save).performClick();
        assertTrue(edit.isFinishing());
        // The middle value comes from the seed and survives, so the edit replaced only the changed
        // row.
        assertEquals("[\"钻石\",\"打野\",\"稳\"]", cardList(ME).get(0).getAsJsonObject().get("propVals").toString());

        // The home is laid out again after the edit before its child 1 is clicked once more.
        layout(home.getWindow().getDecorView());
        list.getChildAt(1).performClick();
        EditSkillActivity again = started(EditSkillActivity.class);
        again.findViewById(R.id.btn_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(again.getString(R.string.tip_delete_skill), text(confirm, R.id.tv_confirm_message));
        confirm.findViewById(R.id.btn_confirm_cancel).performClick();
        // Cancel leaves both cards on the server; the second attempt confirms, and one card is
        // gone.
        assertEquals(2, cardList(ME).size());

        again.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_ok).performClick();
        assertTrue(again.isFinishing());
        assertEquals(1, cardList(ME).size());
    }

    @Test
    public void anotherUsersCardOpensItsDetailReadOnly() {
        // Another user's home has no add entry, so its two children are just the two seeded cards,
        // game card first.
        SkillHomeActivity.Companion.start(host(), 1, OTHER);
        SkillHomeActivity home = started(SkillHomeActivity.class);
        layout(home.getWindow().getDecorView());
        RecyclerView list = home.findViewById(R.id.recycler_view);

        assertEquals(2, list.getChildCount());
        assertEquals("王者荣耀", text(list.getChildAt(0), R.id.tv_title));
        list.getChildAt(0).performClick();
        Intent opened = startedIntent(SkillDetailActivity.class);
        // -1 is the default, so this proves the detail receives record id 1, the first seeded
        // card.
        assertEquals(1, opened.getIntExtra("record_id", -1));
        SkillDetailActivity detail = Robolectric.buildActivity(SkillDetailActivity.class, opened).setup().get();

        SkillCardView card = detail.findViewById(R.id.skill_view);
        assertEquals("王者荣耀", text(card, R.id.tv_title));
        // Read-only: the edit link and both buttons are gone, and text rows cannot take focus.
        assertEquals(View.GONE, card.findViewById(R.id.tv_edit).getVisibility());
        assertEquals("钻石", ((TextView) row(card, 0).findViewById(R.id.edit_content)).getText().toString());
        assertFalse(row(card, 2).findViewById(R.id.edit_content).isFocusable());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_save).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_delete).getVisibility());
    }

    @Test
    public void recordsAVoiceCardThroughTheRecorder() throws IOException {
        // Both permissions are granted up front, so the recorder appears at once; asking for them
        // is covered by the next test.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddSkillActivity voice = add(3);
        View recorder = voice.findViewById(R.id.recorder_view);
        // A voice card has no save button; the recorder's second click ends the recording and
        // saves the card.
        assertEquals(View.GONE, voice.findViewById(R.id.btn_save).getVisibility());

        recorder.performClick();
        assertEquals(View.VISIBLE, voice.findViewById(R.id.btn_cancel).getVisibility());
        // Advances the main looper clock five seconds between starting and stopping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        recorder.performClick();

        assertTrue(voice.isFinishing());
        JsonObject card = cardDetails(ME).get(0).getAsJsonObject();
        assertEquals(1, card.get("status").getAsInt());
        JsonArray items = card.getAsJsonArray("propRecordVo");
        // Item 0 holds the uploaded file's path and item 1 the length in whole seconds; five
        // seconds of looper time is accepted anywhere from 3 to 15.
        assertTrue(items.get(0).getAsJsonObject().getAsJsonArray("refPropVos").get(0).getAsJsonObject()
                .get("propVal").getAsString().contains("/file/"));
        int seconds = items.get(1).getAsJsonObject().getAsJsonArray("refPropVos").get(0).getAsJsonObject()
                .get("propVal").getAsInt();
        assertTrue(seconds >= 3 && seconds <= 15);
    }

    @Test
    public void aVoiceCardWaitsForTheRecordPermission() {
        String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Runs twice so that each newly opened screen, not only the first, waits for the result
        // before building its recorder.
        for (int open = 0; open < 2; open++) {
            AddSkillActivity voice = add(3);
            SkillCardView card = voice.findViewById(R.id.skill_view);
            // Before the result arrives the card has no children at all.
            assertEquals(0, card.getChildCount());

            int request = shadowOf(voice).getLastRequestedPermission().requestCode;
            // Answers with the activity's own request code and 0,
            // PackageManager.PERMISSION_GRANTED, for both permissions, which builds the recorder.
            voice.onRequestPermissionsResult(request, permissions, new int[]{0, 0});
            assertTrue(card.findViewById(R.id.recorder_view) != null);
        }
    }

    @Test
    public void deletingMyVoiceCardWaitsForTheConfirmButton() throws IOException {
        giveMeTheOtherUsersCards();
        SkillHomeActivity.Companion.start(host(), 0, ME);
        SkillHomeActivity home = started(SkillHomeActivity.class);
        layout(home.getWindow().getDecorView());
        // Child 2 is the voice card, whose own delete button sits on the home row rather than in
        // an edit screen.
        View voice = ((RecyclerView) home.findViewById(R.id.recycler_view)).getChildAt(2);

        voice.findViewById(R.id.btn_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The cancel label is checked before cancelling, which keeps both cards.
        assertEquals("取消", text(confirm, R.id.btn_confirm_cancel));
        confirm.findViewById(R.id.btn_confirm_cancel).performClick();
        assertEquals(2, cardList(ME).size());

        voice.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_ok).performClick();
        assertEquals(1, cardList(ME).size());
    }

    /** Opens the add screen for a card type as the skill home does. */
    private AddSkillActivity add(int cardId) {
        // Launches from a fresh host, then takes the intent from the application's queue through
        // started().
        AddSkillActivity.Launcher.launch(host(), cardId);
        AddSkillActivity activity = started(AddSkillActivity.class);
        layout(activity.getWindow().getDecorView());
        return activity;
    }

    /** Taps a card's selection row and confirms the choices at the given positions. */
    private static void choose(Activity activity, SkillCardView card, int rowIndex, int... positions) {
        // fl_content is the tappable part of a selection row and opens the choices dialog.
        row(card, rowIndex).findViewById(R.id.fl_content).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        layout(dialog.getWindow().getDecorView());
        RecyclerView choices = dialog.findViewById(R.id.recycler_view);
        for (int position : positions) {
            // Lays out again after each click so the next position still maps to a laid-out child.
            choices.getChildAt(position).performClick();
            layout(dialog.getWindow().getDecorView());
        }
        // The choices reach the card only when btn_ensure is clicked.
        dialog.findViewById(R.id.btn_ensure).performClick();
    }

    /** The view of a card's index-th row: the title row and the dividers left out. */
    private static View row(SkillCardView card, int index) {
        // Counts only ViewGroup children without a tv_edit, which skips the title row and plain
        // divider views; index counts down, so index 2 returns the third such row.
        for (int i = 0; i < card.getChildCount(); i++) {
            View child = card.getChildAt(i);
            if (child instanceof ViewGroup && child.findViewById(R.id.tv_edit) == null && index-- == 0) {
                return child;
            }
        }
        throw new AssertionError("no row " + index);
    }

    /** 10002's seeded cards (a game card and a voice card) handed to me. */
    private static void giveMeTheOtherUsersCards() throws IOException {
        JsonObject seed = ServerRule.seed("skill");
        for (com.google.gson.JsonElement record : seed.getAsJsonArray("records")) {
            // Every seeded record's uid becomes ME, so OTHER owns none afterwards in that test.
            record.getAsJsonObject().addProperty("uid", ME);
        }
        ServerRule.reseed("skill", seed);
    }

    private static JsonArray cardList(long uid) throws IOException {
        // Uses 10002's ticket whichever uid is being listed.
        return ServerRule.call("GET", "skillCard/cardList", ticket(), "uid", String.valueOf(uid))
                .getAsJsonArray("data");
    }

    private static JsonArray cardDetails(long uid) throws IOException {
        return ServerRule.call("GET", "skillCard/getUserAllSkillCardDetail", ticket(), "uid", String.valueOf(uid))
                .getAsJsonArray("data");
    }

    private static String ticket() throws IOException {
        return ServerRule.signIn("13800000002", "123456").get("ticket").getAsString();
    }

    private static String text(Object parent, int id) {
        // Both Dialog and View offer findViewById without sharing a type, so the cast picks one;
        // an id that is not a TextView throws ClassCastException.
        View view = parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** A screen the tested ones are opened from, as the Me tab and the profile open them. */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent startedIntent(Class<? extends Activity> type) {
        // Each call takes one intent from the application's queue rather than from a host
        // activity, and asserts it targets the given type.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T started(Class<T> type) {
        return Robolectric.buildActivity(type, startedIntent(type)).setup().get();
    }

    private static void layout(View root) {
        // Idles before measuring so posted updates land, lays out exactly 1080 wide and at most
        // 4000 tall, then idles again for any work the layout posted.
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
