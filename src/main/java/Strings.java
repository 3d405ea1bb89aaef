/**
 * The texts of the game: loadStrings sets them for the chosen language.
 */
public final class Strings
{
    /** needed before a language is chosen */
    public static String blank = "";
    /**
     * Given a value here, like blank, so it holds text before any language is loaded; it is not
     * final, so it can still be replaced.
     */
    public static String unknownName = "Unknown";

    /** the language names, as the language screen and Game Options show them */
    public static final String englishName = "English";
    public static final String spanishName = "Espa\u00f1ol";
    public static final String italianName = "Italiano";
    public static final String frenchName = "Fran\u00e7ais";
    public static final String portugueseName = "Portugu\u00eas";
    public static final String germanName = "Deutsch";

    /** the hidden text of About */
    public static final String secretMessage = "Counted, shuffled and dealt by the TwentyOne team.";

    /**
     * From here to the end every text is a static, non-final String with no initial value, so each
     * one reads as null until a language's texts are assigned.
     */
    public static String introBody;
    public static String introQuote;
    /**
     * In English this reads Show Time: MenuScreensTest expects that value after Game Options
     * switches away from English and back.
     */
    public static String menuPlay;
    public static String menuBlacklist;
    public static String menuOptions;
    public static String menuHelp;
    public static String menuAbout;
    public static String menuExit;
    public static String confirmExit;
    public static String menuMoreGames;
    public static String chooseTable;
    public static String playerTable;
    public static String blacklistTitle;
    public static String bannedMessage;
    public static String currencySymbol;
    public static String optionsTitle;
    public static String controlLabel;
    public static String soundLabel;
    public static String leftHandLabel;
    public static String rightHandLabel;
    public static String languageLabel;
    public static String helpTitle;
    public static String introTitle;
    public static String introDescription;
    public static String controlTitle;
    /**
     * controlsHelp and showTimeHelp are the texts the Help screen shows for two of its topics, as
     * MenuScreensTest checks through the canvas's screenMessage.
     */
    public static String controlsHelp;
    public static String showTimeTitle;
    public static String showTimeHelp;
    public static String aboutTitle;
    public static String aboutName;
    public static String aboutCredits;
    public static String strategyHelp;
    public static String pressAnyKey;
    public static String endBestMessage;
    public static String endEscapeMessage;
    public static String coinLabel;
    public static String betPrefix;
    public static String betSuffix;
    public static String deckLabel;
    public static String deckTotal;
    public static String hotBet;
    public static String okayBet;
    public static String coldStand;
    public static String hit;
    public static String stand;
    public static String youWin;
    public static String youLose;
    public static String menu;
    public static String changeTable;
    public static String cardCountMode;
    public static String blackJackMode;
    public static String leaveCasino;
    public static String pageOne;
    public static String helpButton;
    public static String soundButton;
    public static String mainMenu;
    public static String pageTwo;
    /**
     * The in-game HELP text; MenuScreensTest requires a new, non-null value after each of six
     * language changes, so every language must give its own.
     */
    public static String countHelp;
    public static String selectLabel;
    public static String nextLabel;
    public static String skipLabel;
    public static String backLabel;
    public static String enterLabel;
    public static String exitLabel;
    public static String yesLabel;
    public static String noLabel;
    public static String clearLabel;
    public static String playLabel;
    public static String menuLabel;
    public static String getGameLabel;
    public static String trialOver;
    public static String demoEndMessage;
    public static String getGameButton;
    public static String startTrialButton;
    public static String freeTrial;
    public static String secondsRemaining;
    public static String soundPrompt;
}
