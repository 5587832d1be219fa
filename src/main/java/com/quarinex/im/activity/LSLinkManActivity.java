/*
 * Shows a member's linked contacts in a list grouped by the first letter of each name's pinyin,
 * with a side letter bar for jumping to a group. onCreate binds the views, sets up the title bar
 * search and the scroll bar, then asks the presenter for the list. The presenter answers through
 * showMemberList, which tags members, inserts header rows, sorts them and sets the adapter. The
 * adapter, the letter indexer and onItemClick all read the members field, so a position means the
 * same row in all three. A click stores the member in LinkManStore, posts LSMailLinkEvent and
 * opens the detail screen.
 */
package com.quarinex.im.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSMailLinkEvent;
import com.quarinex.common.view.headlistview.PinnedSectionListView;
import com.quarinex.common.view.headlistview.QuickScrollBar;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.view.titlebar.TitleBarAction;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.im.R;
import com.quarinex.im.adapetr.LinkManAdapter;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.presenter.LSLinkManContact;
import com.quarinex.im.presenter.LSLinkManPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import constants.MailConstants;

import pinyin.CharacterParser;
import pinyin.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import route.Route;

import store.LinkManStore;

@Deprecated
@Route(path = "lslinklist")
public class LSLinkManActivity extends BSBaseActivity<LSLinkManContact.View, LSLinkManPresenter>
    implements LSLinkManContact.View, LinkManAdapter.OnItemClickListener {

  private LinkManStore linkManStore;
  private CharacterParser characterParser;
  private String memberId;
  private PinyinComparator letterComparator;
  /**
   * Filled only by showMemberList, so until then it is empty and the indexer matches nothing.
   */
  private List<LSMemberModel> members = new ArrayList<>();

  public TitleBarLayout titleBar;
  public PinnedSectionListView memberList;
  public QuickScrollBar quickScrollBar;

  /**
   * Kept across indexer calls. A letter with no header returns the position from the last letter
   * that did match, or -1 if none has matched yet.
   */
  public int selectedIndex = -1;

  public static final int TYPE_LETTER_HEADER = 0;
  public static final int TYPE_MEMBER = 1;
  public static final int TYPE_OTHER = 2;

  /**
   * The letters shown on the quick scroll bar, in order. getLetter indexes this array directly, so
   * i must stay within 0 to 26.
   */
  public String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H",
          "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
          "X", "Y", "Z", "#" };


  @Override public LSLinkManPresenter createPresenter() {
    return new LSLinkManPresenter();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_link_man;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
    memberList = (PinnedSectionListView) findViewById(R.id.pinnedSectionListView);
    quickScrollBar = (QuickScrollBar) findViewById(R.id.quickbar);
    memberId = getIntent().getStringExtra("memberid");
    linkManStore=new LinkManStore(this);
    characterParser=CharacterParser.getInstance();
    letterComparator=new PinyinComparator();

    TitleBarAction searchAction = new TitleBarAction(R.drawable.ls_ss) {
      @Override public void performAction(View view) {
        Router.getInstance().build("lssearchlinkman").navigation(mContext);
      }
    };
    titleBar.setTitle("人员列表");
    titleBar.setTitleTextColor(Color.WHITE);
    titleBar.addAction(searchAction);

    quickScrollBar.setLetters(LETTERS);
    quickScrollBar.setQuickScrollBarBackgroudColor(android.R.color.transparent,android.R.color.transparent);

    quickScrollBar.bindListView(memberList, new QuickScrollBar.LetterIndexer() {
      // Returns the last position whose name equals the letter, or the previous result if none matches.
      @Override public int getPositionForLetter(String target) {
        // Header rows get the letter as their name, so tapping "C" finds the "C" header row rather
        // than a member.
        for(int i=0;i<members.size();i++){
          if (members.get(i).getName().equals(target)){
            selectedIndex=i;
          }
        }
        return selectedIndex;
      }

      @Override public String getLetter(int i) {
        return LETTERS[i];
      }

    },true);

    // Called last, after the views and the indexer exist, because the answer arrives in
    // showMemberList, which sets the adapter on memberList.
    mPresenter.getLinkManList(memberId);
  }

  @Override public void onDestroy() {
    linkManStore.close();
    super.onDestroy();
  }

  @Override public void showMemberList(List<LSMemberModel> result) {
    // A set, so many members under one letter still produce a single header.
    Set<String> header=new HashSet<>();
    for(LSMemberModel item:result){
      String pinyin = characterParser.toPinyin(item.getName());
      // An empty name gives empty pinyin, which is grouped under "#".
      String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
      // For example, a pinyin of "wang" gives "W" and is kept. One that starts with a digit or a
      // symbol fails the pattern and is filed under "#".
      if (sortString.matches("[A-Z]")) {
        item.setSortLetters(sortString.toUpperCase());
        header.add(sortString.toUpperCase());
      } else {
        item.setSortLetters("#");
        header.add("#");
      }

      item.setType(TYPE_MEMBER);
    }
    // One header entry per initial letter, sorted in front of its members.
    for(String item:header){
      LSMemberModel memberModel=new LSMemberModel();
      memberModel.setName(item);
      memberModel.setSortLetters(item);
      memberModel.setType(TYPE_LETTER_HEADER);
      // The headers are appended to the caller's own list, which is then copied into members.
      result.add(memberModel);
    }
    // members is cleared and refilled rather than replaced, so the indexer and the new adapter
    // both read the same list object.
    members.clear();
    members.addAll(result);
    Collections.sort(members,letterComparator);

    memberList.setAdapter(
        new LinkManAdapter(mContext, R.layout.item_linkman_szm, R.layout.item_mail_list, members, this));
  }

  @Override public void onItemClick(int position) {
    // When find returns a stored entry, it is deleted first so that save puts the member in again
    // instead of next to the old entry.
    if(linkManStore.find(members.get(position))!=null){
      linkManStore.delete(members.get(position));
    }
    linkManStore.save(members.get(position));

    // LSMailListActivity reloads its list when it receives this event.
    EventBusHelper.post(new LSMailLinkEvent(MailConstants.LINK_CHANGED));
    Bundle bundle = new Bundle();
    // Appending "" turns the id into a string, because the detail screen reads "memberid" as a
    // string extra.
    bundle.putString("memberid", members.get(position).getUserId() + "");
    Router.getInstance().build("lsmemberdetial").with(bundle).navigation(mContext);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The refer URL is optional. With no intent or no extra, null is passed to the monitor.
    String url = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
    Monitor.onMonitorEnter(this, "com.quarinex.im.activity.LSLinkManActivity",
        "com.quarinex.im.activity.LSLinkManActivity", "onResume", false, new Object[0], null, void.class, 0,
        null, null, "", null, null, null, url);
  }
}
