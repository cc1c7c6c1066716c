/*
 * Maps each screen id to one view instance created with the enum, so every visit reuses the same
 * object; navigate resets it on leaving and ScreenSwitchTask builds it.
 */
package com.evtador.client.screen;

public enum ScreenId {
	NONE(new SplashScreen()),
	REGISTER(new LoginDialog()),
	ONLINE_GAMES(new OnlineGamesView()), OFFLINE_GAME(new GameSetupView()), LOGIN(new LoginScreen()),
	INVITE(new GameMenuScreen()),
	ONLINE_GAME(new GameHistoryView()),
	FRIENDS(new FriendsInviteDialog()),
	REGISTER_FB(new RegisterFbScreen()),
	UPDATE_GAME(new UpdateDialogContent()),
	TUTORIAL(new TutorialScreen2()),
	INTRO(new TutorialScreen()),
	FIRST_START(new QuickStartScreen());
	public final DialogContent view;
	ScreenId(DialogContent view) {
		this.view = view;
	}
}
