package app.club;

/**
 * A club or car-shop detail screen: it hears the detail, join, exit and dismiss replies.
 */
public interface CarShopView extends ClubActionListener, ClubJoinListener, ClubExitListener {
}
