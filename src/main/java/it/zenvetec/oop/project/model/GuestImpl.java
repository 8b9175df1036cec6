/*
 * Holds one guest's identity and contact details in final fields, filled through the nested
 * Builder, which validates each value as it is set. Equality and hashing use only cf, so two
 * guests with the same code count as one in a hash set, whatever their other details. The debt
 * flag comes from AbstractGuest, is mutable and plays no part in equality.
 */
package it.zenvetec.oop.project.model;

import java.io.Serializable;
import java.util.Objects;
import java.util.Optional;

public class GuestImpl extends AbstractGuest implements Persona, Serializable {

    private static final long serialVersionUID = 7394463841452745083L;

    private final String name;
    private final String surname;
    private final String cf;
    private final String city;
    private final String prov;
    private final String address;
    private final String phone;
    private final String mail;

    /**
     * Package-private, so code outside the package creates guests through Builder or
     * Guest.basicFactory.
     */
    GuestImpl(final String name, final String surname, final String cf, final String city, final String prov,
            final String address, final String phone, final String mail) {
        this.name = name;
        this.surname = surname;
        this.cf = cf;
        this.city = city;
        this.prov = prov;
        this.address = address;
        this.phone = phone;
        this.mail = mail;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.model.Guest#getName()
     */
    @Override
    public String getName() {
        return name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.model.Guest#getSurname()
     */
    @Override
    public String getSurname() {
        return surname;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.model.Guest#getCf()
     */
    @Override
    public String getCf() {
        return cf;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.model.Persona#getCity()
     */
    @Override
    public String getCity() {
        return city;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.model.Persona#getProv()
     */
    @Override
    public String getProv() {
        return prov;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.model.Persona#getAddress()
     */
    @Override
    public String getAddress() {
        return address;
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.model.Persona#getPhone()
     */
    @Override
    public Optional<String> getPhone() {
        // A phone stored as null, from an empty Optional given to the builder, comes back as
        // Optional.empty().
        return Optional.ofNullable(phone);
    }

    /*
     * (non-Javadoc)
     * 
     * @see it.zenvetec.oop.project.model.Persona#getMail()
     */
    @Override
    public Optional<String> getMail() {
        return Optional.ofNullable(mail);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only cf contributes: code c hashes to 31 + c.hashCode(), and a null code hashes to 31,
        // which matches equals.
        result = prime * result + (cf == null ? 0 : cf.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact classes are compared, so a subclass instance never equals a GuestImpl, even with
        // the same cf.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final GuestImpl other = (GuestImpl) obj;
        if (cf == null) {
            if (other.cf != null) {
                return false;
            }
        } else if (!cf.equals(other.cf)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return name + " " + surname;
    }

    /**
     * Setters can be called in any order and each returns the builder for chaining. build does not
     * check that every field was set, so an omitted field reaches the guest as null.
     */
    public static class Builder {

        private static final int CFLENGTH = 16;

        private String name;
        private String surname;
        private String cf;
        private String city;
        private String prov;
        private String address;
        private String phone;
        private String mail;

        public Builder() {

        }

        public Builder name(final String name) {
            this.name = Objects.requireNonNull(name);
            return this;
        }

        public Builder surname(final String surname) {
            this.surname = Objects.requireNonNull(surname);
            return this;
        }

        public Builder cf(final String cf) {
            // Only a minimum length is enforced: a 15-character code throws, while 16 or more
            // characters are accepted unchanged. A null code throws NullPointerException.
            if (Objects.requireNonNull(cf).length() < CFLENGTH) {
                throw new IllegalArgumentException("Invalid CF");
            }
            this.cf = cf;
            return this;
        }

        public Builder city(final String city) {
            this.city = Objects.requireNonNull(city);
            return this;
        }

        public Builder prov(final String prov) {
            this.prov = Objects.requireNonNull(prov);
            return this;
        }

        public Builder address(final String address) {
            this.address = Objects.requireNonNull(address);
            return this;
        }

        // OPTIONALS
        public Builder phone(final Optional<String> phone) {
            // An empty Optional becomes the empty string, whose empty character stream passes
            // allMatch, so leaving out the phone is accepted. A present value must be digits only,
            // so a plus sign or a space is rejected; the rejected value is printed before the
            // exception is thrown.
            if (!phone.orElse("").chars().allMatch(i -> Character.isDigit(i))) {
                System.out.println(phone);
                throw new IllegalArgumentException("Invalid phone number");
            }
            this.phone = phone.orElse(null);
            return this;
        }

        public Builder mail(final Optional<String> mail) {
            // An empty Optional defaults to a string holding the at sign, so it passes. A present
            // value only needs one at sign somewhere in it.
            if (!mail.orElse("@").contains("@")) {
                throw new IllegalArgumentException("Invalid mail");
            }
            this.mail = mail.orElse(null);
            return this;
        }

        public GuestImpl build() {
            return new GuestImpl(name, surname, cf, city, prov, address, phone, mail);
        }
    }
}
