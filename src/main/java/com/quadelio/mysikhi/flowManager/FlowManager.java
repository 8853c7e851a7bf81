/*
 * Keeps a stack of screen entries and, for each entry shown, puts new content, header and footer
 * fragments into the base activity's containers. gotoNextView and gotoPrevView drive navigation,
 * and switchToView itself pushes the entry it shows, so going back pops twice: once to drop the
 * current screen, once to take the one below, which switchToView then pushes again.
 * setFragmentManager has to run before any view switch, because switchToView opens its
 * transactions on the stored manager. List and details entries copy their saved position and mode
 * back into the static ScreenDataList fields each time they are shown. One shared instance is
 * reached through getInstance.
 */
package com.quadelio.mysikhi.flowManager;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.quadelio.mysikhi.R;
import com.quadelio.mysikhi.activities.BaseScreenActivity;
import com.quadelio.mysikhi.calander.CalandarSyncScreenContext;
import com.quadelio.mysikhi.calander.CalendarView;
import com.quadelio.mysikhi.context.ComingSoonScreenContext;
import com.quadelio.mysikhi.context.ContactUsScreenContext;
import com.quadelio.mysikhi.context.FooterContext;
import com.quadelio.mysikhi.context.HeaderContext;
import com.quadelio.mysikhi.context.LanguageSelectScreenContext;
import com.quadelio.mysikhi.context.MainScreenContext;
import com.quadelio.mysikhi.context.MoreScreenContext;
import com.quadelio.mysikhi.context.SettingsScreenContext;
import com.quadelio.mysikhi.context.list.DetailScreenContext;
import com.quadelio.mysikhi.context.list.FavoriteScreenContext;
import com.quadelio.mysikhi.context.list.ListScreenContext;
import com.quadelio.mysikhi.data.screenData.ScreenData;
import com.quadelio.mysikhi.data.screenData.ScreenDataCalandarSync;
import com.quadelio.mysikhi.data.screenData.ScreenDataCalendar;
import com.quadelio.mysikhi.data.screenData.ScreenDataComingSoon;
import com.quadelio.mysikhi.data.screenData.ScreenDataContactUs;
import com.quadelio.mysikhi.data.screenData.ScreenDataDetails;
import com.quadelio.mysikhi.data.screenData.ScreenDataFavorites;
import com.quadelio.mysikhi.data.screenData.ScreenDataLanguageSelect;
import com.quadelio.mysikhi.data.screenData.ScreenDataList;
import com.quadelio.mysikhi.data.screenData.ScreenDataMain;
import com.quadelio.mysikhi.data.screenData.ScreenDataMore;
import com.quadelio.mysikhi.data.screenData.ScreenDataSettings;
import com.quadelio.mysikhi.globals.Globals;

import java.util.Vector;

public class FlowManager {
    ////////////////////
    //    local vars  //
    ////////////////////
    private static volatile FlowManager _instance = null;
    /**
     * Entries of the screens opened, oldest first; the last element is the screen on display.
     * Entries are added only inside switchToView, through pushScreenDataToStack.
     */
    private Vector<ScreenData> _screenDataStack;
    /**
     * Set from outside through setFragmentManager; switchToView opens both of its transactions on
     * it.
     */
    private FragmentManager _fragmentManager;

    ////////////////////
    //   constructor  //
    ////////////////////

    private FlowManager() {
        super();

        _screenDataStack = new Vector<ScreenData>();
    }

    public static FlowManager getInstance() {
        // Double-checked locking: the unlocked check skips the lock once the instance exists, and
        // the second check inside the lock stops two threads that both saw null from building two
        // instances. The volatile field makes the fully built object visible to other threads.
        if(_instance == null) {
            synchronized(FlowManager.class){
                if(null == _instance) {
                    _instance = new FlowManager();
                }
            }
        }
        return _instance;
    }

    ////////////////////
    //  public methods //
    ////////////////////

    public static void purgeInstance(){
        // The next getInstance builds a fresh manager with an empty stack and no fragment manager;
        // references already handed out still point to the old one.
        _instance = null;
    }

    /**
     * Leaving Settings runs verifyFont before the switch. The new entry is then shown with a
     * slide-left animation and pushed by switchToView. The empty check lets the first screen open
     * on an empty stack, where lastElement would throw NoSuchElementException.
     */
    public void gotoNextView(ScreenData screenData_) {

        if(!_screenDataStack.isEmpty()){
            ScreenData lastScreenData = _screenDataStack.lastElement();

            if(lastScreenData instanceof ScreenDataSettings) {
                SettingsScreenContext.verifyFont();
            }
        }

        switchToView(screenData_, true, R.anim.slide_left, 0);
    }

    public void gotoPrevView() {

        // Needs a non-empty stack; lastElement throws NoSuchElementException on an empty Vector.
        ScreenData lastScreenData = _screenDataStack.lastElement();

        // Back does nothing while Main or More is on top, so the stack never loses those entries
        // this way.
        if (lastScreenData instanceof ScreenDataMain) {
            return;
        }

        if(lastScreenData instanceof ScreenDataMore){
            return;
        }

        if(lastScreenData instanceof ScreenDataSettings) {
            SettingsScreenContext.verifyFont();
        }

        // Drops the current screen, so the footer below is chosen for the entry now on top.
        popScreenData();

        //manage footer depending on the next screen to be loaded
        if(_screenDataStack.lastElement() instanceof ScreenDataSettings){
            // Example: with the stack Main, Settings, Contact Us, back pops Contact Us, finds
            // Settings on top and picks footer 3. More, Contact Us and Coming Soon give 4,
            // Favorites gives 2, and any other screen gives 1.
            FooterContext.manageFooter(3);
        }else if((_screenDataStack.lastElement() instanceof ScreenDataMore) ||
                (_screenDataStack.lastElement() instanceof ScreenDataContactUs) ||
                (_screenDataStack.lastElement() instanceof ScreenDataComingSoon)) {
            FooterContext.manageFooter(4);
        }else if(_screenDataStack.lastElement() instanceof ScreenDataFavorites) {
            FooterContext.manageFooter(2);
        }else{
            FooterContext.manageFooter(1);
        }
        // Pops the screen below as well, and switchToView pushes it back, so the stack ends one
        // entry shorter: Main, List, Details becomes Main, List. The same entry object is reshown,
        // so its saved fields survive.
        switchToView(popScreenData(), true, R.anim.slide_right, 0);
    }

    public void showWatingView(Boolean visibility_) {
        BaseScreenActivity.showWatingView(visibility_);
    }

    public FragmentManager getFragmentManager() {
        return _fragmentManager;
    }

    public void setFragmentManager(FragmentManager _fragmentManager) {
        this._fragmentManager = _fragmentManager;
    }

    public void initializeBaseScreen() {
        Intent routerActivityIntent = new Intent(Globals.getInstance().getApplicationContext(),
                BaseScreenActivity.class);
        // An activity started from the application context rather than from an activity has to
        // carry FLAG_ACTIVITY_NEW_TASK.
        routerActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Globals.getInstance().getApplicationContext().startActivity(routerActivityIntent);
    }

    public void baseScreenActivityCreateCallback() {
        // Run when the base activity is created. An empty stack starts at Main; otherwise the
        // entry on top is rebuilt without animation in the current containers. Both paths need
        // setFragmentManager to have been called first.
        if (_screenDataStack.isEmpty()) {
            ScreenDataMain scrData = new ScreenDataMain();
            gotoNextView(scrData);
        } else {
            reloadCurrentScreen();
        }
    }

    public ScreenData fetchCurrentScreenData() {
        // Returns the top entry without removing it; throws NoSuchElementException when the stack
        // is empty.
        return _screenDataStack.lastElement();
    }

    public ScreenData fetchScreenDataForType(Class<? extends ScreenData> type_) {
        // Scans from the oldest entry, so the earliest match is returned, or null if none matches.
        // The == on classes matches the exact type only, so a subclass of type_ is not found.
        for (ScreenData screenData : _screenDataStack) {
            if (type_ == screenData.getClass()) {
                return screenData;
            }
        }

        return null;
    }

    public void reloadCurrentScreen() {
        // The entry is popped and then pushed again by switchToView, so the stack size stays the
        // same. The same object is reused, keeping its fields, and no animation plays.
        ScreenData currentScreenData = popScreenData();
        switchToView(currentScreenData);
    }

    ///////////////////////
    //   private methods //
    ///////////////////////

    private void pushScreenDataToStack(ScreenData screenData_) {
        _screenDataStack.add(screenData_);
    }

    private ScreenData popScreenData() {
        // Removes and returns the last entry; throws on an empty stack. indexOf finds the first
        // equal element, and since the shown ScreenData types keep Object.equals this matches by
        // identity. If one object sat in the stack twice, its earlier occurrence is the one
        // removed; the returned object is the same either way.
        return _screenDataStack.remove(_screenDataStack.indexOf(_screenDataStack.lastElement()));
    }

    private void switchToView(ScreenData screenData_, boolean animate_, int newViewAnitionId_, int oldViewAnimationId_) {

        // Content goes into transaction, which alone gets the animation. Header and footer go into
        // transaction2, so they change without it.
        FragmentTransaction transaction = _fragmentManager.beginTransaction();
        FragmentTransaction transaction2 = _fragmentManager.beginTransaction();

        // The first id plays on the entering fragment and the second on the leaving one; 0 means
        // no animation.
        if (animate_)
            transaction.setCustomAnimations(newViewAnitionId_, oldViewAnimationId_);

        // Each branch pushes the entry before the fragments are committed, so
        // fetchCurrentScreenData already returns it. An entry matching no branch is neither pushed
        // nor shown, but both empty transactions are still committed.
        if (screenData_ instanceof ScreenDataMain) {
            ScreenDataMain scrData = (ScreenDataMain) screenData_;
            pushScreenDataToStack(scrData);

            {
                MainScreenContext newScreenContext = new MainScreenContext();
                transaction.replace(R.id.content_container, newScreenContext);
            }

            // Header
            {
                HeaderContext headerContext = new HeaderContext();
                headerContext.setTitle("MySikhi");
                headerContext.setHeaderType(HeaderContext.HeaderType_MainHeader);
                transaction2.replace(R.id.header_container, headerContext);
            }

            // Footer
            {
                FooterContext footerContext = new FooterContext();
                footerContext.setFooterType(FooterContext.FooterType_Footer);
                transaction2.replace(R.id.footer_container, footerContext);
            }

        } else if (screenData_ instanceof ScreenDataLanguageSelect) {
            ScreenDataLanguageSelect scrData = (ScreenDataLanguageSelect) screenData_;
            pushScreenDataToStack(scrData);

            {
                LanguageSelectScreenContext newScreenContext = new LanguageSelectScreenContext();
                transaction.replace(R.id.content_container, newScreenContext);
            }

            // Header
            {
                HeaderContext headerContext = new HeaderContext();
                headerContext.setTitle("");
                headerContext.setHeaderType(HeaderContext.HeaderType_NormalHeader);
                transaction2.replace(R.id.header_container, headerContext);
            }

            // Footer
            {
                FooterContext footerContext = new FooterContext();
                footerContext.setFooterType(FooterContext.FooterType_Footer);
                // Language select, list, calendar, details and calendar sync call
                // initializeHomeButton(false); the main, settings, more, contact, coming soon and
                // favourites branches do not.
                FooterContext.initializeHomeButton(false);
                transaction2.replace(R.id.footer_container, footerContext);
            }
        } else if (screenData_ instanceof ScreenDataList) {
            ScreenDataList scrData = (ScreenDataList) screenData_;
            pushScreenDataToStack(scrData);
            // The static mode is restored from this entry on every showing, including back
            // navigation and reload. List screens therefore read the mode this list was opened
            // with, not one set later by another ScreenDataList constructor.
            ScreenDataList._isGurbani = scrData.isGurbani;

            {
                ListScreenContext newScreenContext = new ListScreenContext();
                transaction.replace(R.id.content_container, newScreenContext);
            }

            // Header
            {
                HeaderContext headerContext = new HeaderContext();
                headerContext.setTitle("MyBani");
                headerContext.setHeaderType(HeaderContext.HeaderType_NormalHeader);
                transaction2.replace(R.id.header_container, headerContext);
            }

            // Footer
            {
                FooterContext footerContext = new FooterContext();
                footerContext.setFooterType(FooterContext.FooterType_Footer);
                FooterContext.initializeHomeButton(false);
                transaction2.replace(R.id.footer_container, footerContext);
            }
        } else if (screenData_ instanceof ScreenDataCalendar) {
            ScreenDataCalendar scrData = (ScreenDataCalendar) screenData_;
            pushScreenDataToStack(scrData);

            {
                CalendarView newScreenContext = new CalendarView();
                transaction.replace(R.id.content_container, newScreenContext);
            }

            // Header
            {
                HeaderContext headerContext = new HeaderContext();
                headerContext.setTitle("My Calendar");
                headerContext.setHeaderType(HeaderContext.HeaderType_CalendarHeader);
                transaction2.replace(R.id.header_container, headerContext);
            }

            // Footer
            {
                FooterContext footerContext = new FooterContext();
                footerContext.setFooterType(FooterContext.FooterType_Footer);
                FooterContext.initializeHomeButton(false);
                transaction2.replace(R.id.footer_container, footerContext);
            }
        } else if (screenData_ instanceof ScreenDataSettings) {
            ScreenDataSettings scrData = (ScreenDataSettings) screenData_;
            pushScreenDataToStack(scrData);

            {
                SettingsScreenContext newScreenContext = new SettingsScreenContext();
                transaction.replace(R.id.content_container, newScreenContext);
            }

            // Header
            {
                HeaderContext headerContext = new HeaderContext();
                headerContext.setTitle("Settings");
                headerContext.setHeaderType(HeaderContext.HeaderType_NormalHeader);
                transaction2.replace(R.id.header_container, headerContext);
            }

            // Footer
            {
                FooterContext footerContext = new FooterContext();
                footerContext.setFooterType(FooterContext.FooterType_Footer);
                transaction2.replace(R.id.footer_container, footerContext);
            }
        } else if (screenData_ instanceof ScreenDataMore) {
            ScreenDataMore scrData = (ScreenDataMore) screenData_;
            pushScreenDataToStack(scrData);

            {
                MoreScreenContext newScreenContext = new MoreScreenContext();
                transaction.replace(R.id.content_container, newScreenContext);
            }

            // Header
            {
                HeaderContext headerContext = new HeaderContext();
                headerContext.setTitle("More");
                headerContext.setHeaderType(HeaderContext.HeaderType_MainHeader);
                transaction2.replace(R.id.header_container, headerContext);
            }

            // Footer
            {
                FooterContext footerContext = new FooterContext();
                footerContext.setFooterType(FooterContext.FooterType_Footer);
                transaction2.replace(R.id.footer_container, footerContext);
            }
        } else if (screenData_ instanceof ScreenDataContactUs) {
            ScreenDataContactUs scrData = (ScreenDataContactUs) screenData_;
            pushScreenDataToStack(scrData);

            {
                ContactUsScreenContext newScreenContext = new ContactUsScreenContext();
                transaction.replace(R.id.content_container, newScreenContext);
            }

            // Header
            {
                HeaderContext headerContext = new HeaderContext();
                headerContext.setTitle("Contact Us");
                headerContext.setHeaderType(HeaderContext.HeaderType_NormalHeader);
                transaction2.replace(R.id.header_container, headerContext);
            }

            // Footer
            {
                FooterContext footerContext = new FooterContext();
                footerContext.setFooterType(FooterContext.FooterType_Footer);
                transaction2.replace(R.id.footer_container, footerContext);
            }
        } else if (screenData_ instanceof ScreenDataComingSoon) {
            ScreenDataComingSoon scrData = (ScreenDataComingSoon) screenData_;
            pushScreenDataToStack(scrData);

            {
                ComingSoonScreenContext newScreenContext = new ComingSoonScreenContext();
                transaction.replace(R.id.content_container, newScreenContext);
            }

            // Header
            {
                HeaderContext headerContext = new HeaderContext();
                headerContext.setTitle("");
                headerContext.setHeaderType(HeaderContext.HeaderType_NormalHeader);
                transaction2.replace(R.id.header_container, headerContext);
            }

            // Footer
            {
                FooterContext footerContext = new FooterContext();
                footerContext.setFooterType(FooterContext.FooterType_Footer);
                transaction2.replace(R.id.footer_container, footerContext);
            }
        } else if (screenData_ instanceof ScreenDataDetails) {
            ScreenDataDetails scrData = (ScreenDataDetails) screenData_;
            pushScreenDataToStack(scrData);
            // Restores the static position and mode saved when this entry was built. Example:
            // details built with pos 5 and isGurbani true; a later list opened with false sets
            // _isGurbani to false; returning to these details sets _pos to 5 and _isGurbani back
            // to true.
            ScreenDataList._pos = scrData.pos;
            ScreenDataList._isGurbani = scrData.isGurbani;

            {
                DetailScreenContext newScreenContext = new DetailScreenContext();
                transaction.replace(R.id.content_container, newScreenContext);
            }

            // Header
            {
                HeaderContext headerContext = new HeaderContext();
                // The title is the one Globals held when this details screen was opened.
                headerContext.setTitle(scrData._title);
                headerContext.setHeaderType(HeaderContext.HeaderType_DetailHeader);
                transaction2.replace(R.id.header_container, headerContext);
            }

            // Footer
            {
                FooterContext footerContext = new FooterContext();
                footerContext.setFooterType(FooterContext.FooterType_Footer);
                FooterContext.initializeHomeButton(false);
                transaction2.replace(R.id.footer_container, footerContext);
            }
        } else if (screenData_ instanceof ScreenDataCalandarSync) {
            ScreenDataCalandarSync scrData = (ScreenDataCalandarSync) screenData_;
            pushScreenDataToStack(scrData);

            {
                CalandarSyncScreenContext newScreenContext = new CalandarSyncScreenContext();
                transaction.replace(R.id.content_container, newScreenContext);
            }

            // Header
            {
                HeaderContext headerContext = new HeaderContext();
                headerContext.setTitle("");
                headerContext.setHeaderType(HeaderContext.HeaderType_CalendarSyncHeader);
                transaction2.replace(R.id.header_container, headerContext);
            }

            // Footer
            {
                FooterContext footerContext = new FooterContext();
                footerContext.setFooterType(FooterContext.FooterType_Footer);
                FooterContext.initializeHomeButton(false);
                transaction2.replace(R.id.footer_container, footerContext);
            }
        } else if (screenData_ instanceof ScreenDataFavorites) {
            ScreenDataFavorites scrData = (ScreenDataFavorites) screenData_;
            pushScreenDataToStack(scrData);

            {
                FavoriteScreenContext newScreenContext = new FavoriteScreenContext();
                transaction.replace(R.id.content_container, newScreenContext);
            }

            // Header
            {
                HeaderContext headerContext = new HeaderContext();
                headerContext.setTitle("Favourites");
                headerContext.setHeaderType(HeaderContext.HeaderType_FavoriteHeader);
                transaction2.replace(R.id.header_container, headerContext);
            }

            // Footer
            {
                FooterContext footerContext = new FooterContext();
                footerContext.setFooterType(FooterContext.FooterType_Footer);
                transaction2.replace(R.id.footer_container, footerContext);
            }
        }
        // Header and footer are committed before the content. commitAllowingStateLoss lets a
        // commit go through even after the activity state has been saved, but such a change is
        // lost if the activity is later restored from that state.
        transaction2.commitAllowingStateLoss();
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows an entry without animation; reloadCurrentScreen uses it.
     */
    private void switchToView(ScreenData screenData_) {

        switchToView(screenData_, false, 0, 0);

    }
}
