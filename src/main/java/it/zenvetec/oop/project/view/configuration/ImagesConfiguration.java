package it.zenvetec.oop.project.view.configuration;

import java.awt.Image;
import java.util.Optional;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * An immutable class that contains all the images of the project. Implements
 * singleton design pattern to return always the same {@link ImagesConfiguration}
 * reference.
 */
public final class ImagesConfiguration {

    /**
     * The leading slash makes getResource look up files from the classpath root instead of from
     * this class's package.
     */
    private static final String PATH = "/";
    /**
     * Built eagerly when the class is first loaded, so every image below is read at that moment,
     * and a failure there fails class initialization.
     */
    private static final ImagesConfiguration SINGLETON = new ImagesConfiguration();

    /**
     * Field initializers run before the constructor body, in declaration order.
     */
    private final Optional<Icon> bedsIcn = createIcon(PATH.concat("Bed-icon.png"));
    private final Optional<Icon> sdraioIcn;
    private final Optional<Icon> lettinoIcn;
    private final Optional<Icon> bookingIcn = createIcon(PATH.concat("Booking-icon.png"));
    private final Optional<Icon> graphIcn = createIcon(PATH.concat("Graph-icon.png"));
    private final Optional<Icon> guestIcn = createIcon(PATH.concat("Guest-icon.png"));
    private final Optional<Icon> settingsIcn;
    private final Optional<Icon> cabinIcn;
    private final Optional<Icon> chairIcn;
    private final Optional<Icon> gazeboIcon;
    private final Optional<Image> catWalkImg;
    private final Optional<Image> mainIconImg;
    private final Optional<Image> bedsImg;
    private final Optional<Icon> moneyIcn;


    private ImagesConfiguration() {
        this.sdraioIcn = createIcon(PATH.concat("Sdraio-icon.png"));
        this.lettinoIcn = createIcon(PATH.concat("Lettino-icon.png"));
        this.gazeboIcon = createIcon(PATH.concat("Gazebo-icon.png"));
        this.settingsIcn = createIcon(PATH.concat("Settings-icon.png"));
        this.moneyIcn = createIcon(PATH.concat("Money-icon.png"));
        this.chairIcn = createIcon(PATH.concat("Chair-icon.png"));
        this.catWalkImg = createImage(PATH.concat("Catwalk-icon.png"));
        this.cabinIcn = createIcon(PATH.concat("Cabin-icon.png"));
        // The same file as bedsIcn, kept here as a plain Image for callers that need one.
        this.bedsImg = createImage(PATH.concat("Bed-icon.png"));
        this.mainIconImg = createImage(PATH.concat("Sun-icon.png"));
    }

    private Optional<Image> createImage(final String path) {
        // getResource returns null for a missing file, and the ImageIcon constructor does not
        // accept a null URL.
        final ImageIcon img = new ImageIcon(this.getClass().getResource(path));
        return Optional.ofNullable(img.getImage());
    }

    private Optional<Icon> createIcon(final String path) {
        final ImageIcon img = new ImageIcon(this.getClass().getResource(path));
        // The icon was just constructed and cannot be null, so this Optional is always present.
        return Optional.ofNullable(img);
    }

    /**
     * 
     * @return a bed icon image
     */
    public Optional<Icon> getBedIcon() {
        return this.bedsIcn;
    }

    /**
     * 
     * @return a booking icon image
     */
    public Optional<Icon> getBookingIcon() {
        return this.bookingIcn;
    }

    /**
     * 
     * @return a graph icon image
     */
    public Optional<Icon> getGraphIcon() {
        return this.graphIcn;
    }

    /**
     * 
     * @return a guest icon image
     */
    public Optional<Icon> getGuestIcon() {
        return this.guestIcn;
    }

    /**
     * 
     * @return a gear icon image
     */
    public Optional<Icon> getSettingsIcon() {
        return this.settingsIcn;
    }

    /**
     * 
     * @return a gazebo icon image
     */
    public Optional<Icon> getGazeboIcon() {
        return this.gazeboIcon;
    }

    /**
     * 
     * @return a cabin icon image
     */
    public Optional<Icon> getCabinIcon() {
        return this.cabinIcn;
    }

    /**
     * 
     * @return a sdraio icon image
     */
    public Optional<Icon> getSdraioIcon() {
        return this.sdraioIcn;
    }

    /**
     * 
     * @return a lettino icon image
     */
    public Optional<Icon> getLettinoIcon() {
        return this.lettinoIcn;
    }

    /**
     * 
     * @return a chair icon image
     */
    public Optional<Icon> getChairIcon() {
        return this.chairIcn;
    }

    /**
     * 
     * @return a money icon image
     */
    public Optional<Icon> getMoneyIcon() {
        return this.moneyIcn;
    }



    /**
     * 
     * @return a catwalk image
     */
    public Optional<Image> getCatwalkIcon() {
        return this.catWalkImg;
    }
    
    /**
     * 
     * @return a bed image
     */
    public Optional<Image> getbedImage() {
        return this.bedsImg;
    }
    
    /**
     * 
     * @return the main icon image
     */
    public Optional<Image> getMainIconImage() {
        return this.mainIconImg;
    }

    /**
     * 
     * @return the unique instance of this class
     */
    public static ImagesConfiguration getConfig() {
        // Every call returns the same instance; all fields are final and set once.
        return SINGLETON;
    }

}
