package it.zenvetec.oop.project.model;

import java.io.Serializable;
import java.util.Optional;

/**
 * Guests are Serializable, so implementations must keep their fields serializable too.
 */
public interface Guest extends Serializable {

    /**
     *
     * @return true if the guest has "unpaid" bookings<br>
     *         false otherwise
     */
    boolean isIndebted();

    /**
     * Changes the indebt status for this guest.
     *
     * @param debt
     *            true if this guest has to be considered indebt, false otherwise
     */
    void setIndebted(boolean debt);

    /**
     *
     * @return the name of this guest
     */
    String getName();

    /**
     *
     * @return the surname of this guest
     */
    String getSurname();

    /**
     *
     * @return the health card code of this guest
     */
    String getCf();

    /**
     * Factory method for obtaining a basic guest.
     * 
     * @param name
     *            the guest name
     * @param surname
     *            the guest surname
     * @param cf
     *            the guest health care card code
     * @param city
     *            the city in which the guest resides
     * @param prov
     *            the province in which the guest resides
     * @param address
     *            the address of the guest
     * 
     * @param phone
     *            the optional phone number
     * @param mail
     *            the optional mail address
     * @return the basic guest
     */
    static GuestImpl basicFactory(final String name, final String surname, final String cf, final String city,
            final String prov, final String address, final Optional<String> phone, final Optional<String> mail) {
        // Every value passes through the builder checks. A null name, surname, city, province or
        // address throws NullPointerException. A cf shorter than 16 characters, a phone containing
        // non-digits, or a mail without @ throws IllegalArgumentException.
        return new GuestImpl.Builder().name(name).surname(surname).cf(cf).city(city).prov(prov).address(address)
                .phone(phone).mail(mail).build();
    }
}
