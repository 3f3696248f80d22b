/*
 * Holds one transfer record as a flat set of private fields, each read and written only through
 * its own getter and setter, with no checks, conversions or derived values anywhere. No field is
 * kept in step with another: setting TransferPrice leaves TransferPriceString as it was, and
 * DriverName is stored apart from DriverFirstName and DriverLastName, so a caller that fills one
 * must fill the related ones itself. Fields never set keep Java defaults, so a fresh object
 * reports 0 for the ids, 0.0 for prices and distance, false for every flag and null for every
 * string. Because no field is transient, Java object serialization writes all of them.
 */
package com.melrazo.melrazo.model.response;

import java.io.Serializable;

/**
 * Most fields start with an upper-case letter, while driverId and the two display_ dates do not;
 * the accessors still use the get, set and is prefixes, for example getDriverId and
 * getDisplay_start_date.
 */
public class TransferResponseItemModel implements Serializable {
    /**
     * The int ids here (Id, Domain, VehicleId, FacilityId, PeriodId and the rest) default to 0, so
     * a 0 read back cannot be told apart from an id that was never set.
     */
    private int Id;
    private int Domain;
    private int Crud;
    private String Status;
    /**
     * TransferDate, WorkHour, StartTime, EndTime, SaveDate and EditDate are kept as plain strings;
     * nothing here parses or checks their format, so any sorting or time arithmetic must parse
     * them first.
     */
    private String TransferDate;
    private String WorkHour;
    /**
     * Passenger is a single string held apart from PassengerName and PassengerSurname below; none
     * of them is built from the others.
     */
    private String Passenger;
    /**
     * DriverName is not joined from DriverFirstName and DriverLastName, nor split into them; each
     * of the three is set on its own.
     */
    private String DriverName;
    private String DriverPhoneNumber;
    private String Plate;//driverplate
    private String StartAddress;
    private String EndAddress;
    private String StartTime;
    private String EndTime;
    /**
     * TotalKilometre is a double and is stored as given, so a value such as 12.5 keeps its
     * fraction and nothing rounds it.
     */
    private double TotalKilometre;
    private String TransferType;
    private String SaveDate;
    private String VehicleBrandName;
    private String VehicleType;
    /**
     * WorkOrderId, like UetdsRef and UetdsGrupRef, is a long while the other ids are int, so only
     * these fields can hold values above 2147483647.
     */
    private long WorkOrderId;
    private String CustomId;
    private int VehicleId;
    /**
     * This field name is lower-case, unlike its neighbours, which is why setDriverId writes
     * through this.
     */
    private int driverId;
    private String DriverFirstName;
    private String DriverLastName;
    private String DriverImagePath;
    private String DriverFirebaseToken;
    private String DriverIdentityNumber;
    private String VehicleBrandImagePath;
    /**
     * Coordinates are strings, not numbers, so a caller must parse them, for example with
     * Double.parseDouble, before any distance or map work; an unset coordinate is null, and
     * parsing null throws.
     */
    private String StartLatitude;
    private String StartLongitude;
    private String StartCity;
    private String StartBorough;
    private String EndLatitude;
    private String EndLongitude;
    private String EndCity;
    private String EndBorough;
    private int FacilityId;
    private int PeriodId;
    /**
     * Speed is a float, unlike the double distance and price fields, so it keeps only about seven
     * significant digits.
     */
    private float Speed;
    private String Description;
    private String PassengerName;
    private String PassengerSurname;
    private String PassengerIdentityNumber;
    private String PassengerNationality;
    private String PassengerGender;
    private String PassengerPhone;
    /**
     * These boolean flags default to false, so an item whose flags were never set reads as having
     * none of them.
     */
    private boolean Avrasya;
    private boolean BabyPuset;
    private boolean ThirdBridge;
    private boolean Toll;
    private boolean AirportPickup;
    /**
     * PONumber is a boolean flag, and its setter parameter has the same name, which is why
     * setPONumber assigns through this.
     */
    private boolean PONumber;
    private String TransferVehicle;
    /**
     * TransferPrice, TransferPriceString and TransferCustomerPrice are three separate values; none
     * is computed from another here.
     */
    private double TransferPrice;
    private String TransferPriceString;
    private double TransferCustomerPrice;
    private String TransferSpecialDescription;
    private String TransferDescription;
    /**
     * AirportPickupName and TollName are not tied to the AirportPickup and Toll flags, so setting
     * Toll to false does not clear TollName.
     */
    private String AirportPickupName;
    private String TollName;
    private String PromotionCode;
    /**
     * PriceVehicleType and PaymentType are plain ints with no range check, so any value passed to
     * their setters is stored unchanged.
     */
    private int PriceVehicleType;
    private int PaymentType;
    private String FacilityName;
    private String FlightNumber;
    private long UetdsRef;
    private long UetdsGrupRef;
    private boolean UetdsSend;

    private String DisplayName;

    /**
     * The Baslangic and Bitis groups differ in type: BaslangicIl is a String but BitisIl is a
     * long, while both Ilce fields are long and both Ulke fields are String, so copying one group
     * into the other field by field needs a conversion for the Il value.
     */
    private String BaslangicUlke;
    private String BaslangicIl;
    private long BaslangicIlce;
    private String BitisUlke;
    private long BitisIl;
    private long BitisIlce;

    private String UetdsUserName;
    private String UetdsPassword;

    private String EditUser;
    private String EditDate;

    /**
     * The two display_ dates are stored apart from StartTime, EndTime and TransferDate; setting
     * one does not fill the others.
     */
    private String display_start_date;
    private String display_end_date;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getFacilityName() {
        return FacilityName;
    }

    public void setFacilityName(String facilityName) {
        FacilityName = facilityName;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTransferDate() {
        return TransferDate;
    }

    public void setTransferDate(String transferDate) {
        TransferDate = transferDate;
    }

    public String getWorkHour() {
        return WorkHour;
    }

    public void setWorkHour(String workHour) {
        WorkHour = workHour;
    }

    public String getPassenger() {
        return Passenger;
    }

    public void setPassenger(String passenger) {
        Passenger = passenger;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getDriverPhoneNumber() {
        return DriverPhoneNumber;
    }

    public void setDriverPhoneNumber(String driverPhoneNumber) {
        DriverPhoneNumber = driverPhoneNumber;
    }

    public String getPlate() {
        return Plate;
    }

    public void setPlate(String plate) {
        Plate = plate;
    }

    public String getStartAddress() {
        return StartAddress;
    }

    public void setStartAddress(String startAddress) {
        StartAddress = startAddress;
    }

    public String getEndAddress() {
        return EndAddress;
    }

    public void setEndAddress(String endAddress) {
        EndAddress = endAddress;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getTransferType() {
        return TransferType;
    }

    public void setTransferType(String transferType) {
        TransferType = transferType;
    }

    public double getTotalKilometre() {
        return TotalKilometre;
    }

    public void setTotalKilometre(double totalKilometre) {
        TotalKilometre = totalKilometre;
    }

    public double getTransferPrice() {
        return TransferPrice;
    }

    /**
     * Accepts any double without a check, negative values and NaN included, and changes neither
     * TransferPriceString nor TransferCustomerPrice.
     */
    public void setTransferPrice(double transferPrice) {
        TransferPrice = transferPrice;
    }

    public String getAirportPickupName() {
        return AirportPickupName;
    }

    public void setAirportPickupName(String airportPickupName) {
        AirportPickupName = airportPickupName;
    }

    public String getTollName() {
        return TollName;
    }

    public void setTollName(String tollName) {
        TollName = tollName;
    }

    public String getTransferSpecialDescription() {
        return TransferSpecialDescription;
    }

    public void setTransferSpecialDescription(String transferSpecialDescription) {
        TransferSpecialDescription = transferSpecialDescription;
    }

    public String getTransferDescription() {
        return TransferDescription;
    }

    public void setTransferDescription(String transferDescription) {
        TransferDescription = transferDescription;
    }

    public String getSaveDate() {
        return SaveDate;
    }

    public void setSaveDate(String saveDate) {
        SaveDate = saveDate;
    }

    public String getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(String vehicleType) {
        VehicleType = vehicleType;
    }

    public int getDriverId() {
        return driverId;
    }

    /**
     * The parameter shadows the field, so the this qualifier is what makes the assignment reach
     * the field instead of the parameter.
     */
    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getDriverImagePath() {
        return DriverImagePath;
    }

    public void setDriverImagePath(String driverImagePath) {
        DriverImagePath = driverImagePath;
    }

    public String getDriverFirebaseToken() {
        return DriverFirebaseToken;
    }

    public void setDriverFirebaseToken(String driverFirebaseToken) {
        DriverFirebaseToken = driverFirebaseToken;
    }

    public String getDriverIdentityNumber() {
        return DriverIdentityNumber;
    }

    public void setDriverIdentityNumber(String driverIdentityNumber) {
        DriverIdentityNumber = driverIdentityNumber;
    }

    public int getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(int vehicleId) {
        VehicleId = vehicleId;
    }

    public String getVehicleBrandImagePath() {
        return VehicleBrandImagePath;
    }

    public void setVehicleBrandImagePath(String vehicleBrandImagePath) {
        VehicleBrandImagePath = vehicleBrandImagePath;
    }

    public String getVehicleBrandName() {
        return VehicleBrandName;
    }

    public void setVehicleBrandName(String vehicleBrandName) {
        VehicleBrandName = vehicleBrandName;
    }

    public String getStartLatitude() {
        return StartLatitude;
    }

    public void setStartLatitude(String startLatitude) {
        StartLatitude = startLatitude;
    }

    public String getStartLongitude() {
        return StartLongitude;
    }

    public void setStartLongitude(String startLongitude) {
        StartLongitude = startLongitude;
    }

    public String getStartCity() {
        return StartCity;
    }

    public void setStartCity(String startCity) {
        StartCity = startCity;
    }

    public String getStartBorough() {
        return StartBorough;
    }

    public void setStartBorough(String startBorough) {
        StartBorough = startBorough;
    }

    public String getEndLatitude() {
        return EndLatitude;
    }

    public void setEndLatitude(String endLatitude) {
        EndLatitude = endLatitude;
    }

    public String getEndLongitude() {
        return EndLongitude;
    }

    public void setEndLongitude(String endLongitude) {
        EndLongitude = endLongitude;
    }

    public String getEndCity() {
        return EndCity;
    }

    public void setEndCity(String endCity) {
        EndCity = endCity;
    }

    public String getEndBorough() {
        return EndBorough;
    }

    public void setEndBorough(String endBorough) {
        EndBorough = endBorough;
    }

    public long getWorkOrderId() {
        return WorkOrderId;
    }

    public void setWorkOrderId(long workOrderId) {
        WorkOrderId = workOrderId;
    }

    public int getPeriodId() {
        return PeriodId;
    }

    public void setPeriodId(int periodId) {
        PeriodId = periodId;
    }

    public int getFacilityId() {
        return FacilityId;
    }

    public void setFacilityId(int facilityId) {
        FacilityId = facilityId;
    }

    public int getDomain() {
        return Domain;
    }

    public void setDomain(int domain) {
        Domain = domain;
    }

    public float getSpeed() {
        return Speed;
    }

    /**
     * Takes a float, so a double argument such as 42.0 must be cast, as in setSpeed((float) 42.0),
     * before it compiles.
     */
    public void setSpeed(float speed) {
        Speed = speed;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getPassengerName() {
        return PassengerName;
    }

    public void setPassengerName(String passengerName) {
        PassengerName = passengerName;
    }

    public String getPassengerSurname() {
        return PassengerSurname;
    }

    public void setPassengerSurname(String passengerSurname) {
        PassengerSurname = passengerSurname;
    }

    public String getPassengerNationality() {
        return PassengerNationality;
    }

    public void setPassengerNationality(String passengerNationality) {
        PassengerNationality = passengerNationality;
    }

    public String getPassengerGender() {
        return PassengerGender;
    }

    public void setPassengerGender(String passengerGender) {
        PassengerGender = passengerGender;
    }

    public String getPassengerIdentityNumber() {
        return PassengerIdentityNumber;
    }

    public void setPassengerIdentityNumber(String passengerIdentityNumber) {
        PassengerIdentityNumber = passengerIdentityNumber;
    }

    public String getPassengerPhone() {
        return PassengerPhone;
    }

    public void setPassengerPhone(String passengerPhone) {
        PassengerPhone = passengerPhone;
    }

    public double getTransferCustomerPrice() {
        return TransferCustomerPrice;
    }

    public void setTransferCustomerPrice(double transferCustomerPrice) {
        TransferCustomerPrice = transferCustomerPrice;
    }

    /**
     * The boolean fields use is-prefixed getters, for example isAvrasya and isUetdsSend, while
     * every other type uses get.
     */
    public boolean isAvrasya() {
        return Avrasya;
    }

    public void setAvrasya(boolean avrasya) {
        Avrasya = avrasya;
    }

    public boolean isBabyPuset() {
        return BabyPuset;
    }

    public void setBabyPuset(boolean babyPuset) {
        BabyPuset = babyPuset;
    }

    public boolean isThirdBridge() {
        return ThirdBridge;
    }

    public void setThirdBridge(boolean thirdBridge) {
        ThirdBridge = thirdBridge;
    }

    public boolean isToll() {
        return Toll;
    }

    public void setToll(boolean toll) {
        Toll = toll;
    }

    public boolean isAirportPickup() {
        return AirportPickup;
    }

    public void setAirportPickup(boolean airportPickup) {
        AirportPickup = airportPickup;
    }

    public boolean isPONumber() {
        return PONumber;
    }

    public void setPONumber(boolean PONumber) {
        this.PONumber = PONumber;
    }

    public String getTransferVehicle() {
        return TransferVehicle;
    }

    public void setTransferVehicle(String transferVehicle) {
        TransferVehicle = transferVehicle;
    }

    public int getCrud() {
        return Crud;
    }

    public void setCrud(int crud) {
        Crud = crud;
    }

    public int getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(int paymentType) {
        PaymentType = paymentType;
    }

    public long getUetdsRef() {
        return UetdsRef;
    }

    public void setUetdsRef(long uetdsRef) {
        UetdsRef = uetdsRef;
    }

    public long getUetdsGrupRef() {
        return UetdsGrupRef;
    }

    public void setUetdsGrupRef(long uetdsGrupRef) {
        UetdsGrupRef = uetdsGrupRef;
    }

    public boolean isUetdsSend() {
        return UetdsSend;
    }

    public void setUetdsSend(boolean uetdsSend) {
        UetdsSend = uetdsSend;
    }

    public String getBaslangicUlke() {
        return BaslangicUlke;
    }

    public void setBaslangicUlke(String baslangicUlke) {
        BaslangicUlke = baslangicUlke;
    }

    public String getBaslangicIl() {
        return BaslangicIl;
    }

    public void setBaslangicIl(String baslangicIl) {
        BaslangicIl = baslangicIl;
    }

    public long getBaslangicIlce() {
        return BaslangicIlce;
    }

    public void setBaslangicIlce(long baslangicIlce) {
        BaslangicIlce = baslangicIlce;
    }

    public String getBitisUlke() {
        return BitisUlke;
    }

    public void setBitisUlke(String bitisUlke) {
        BitisUlke = bitisUlke;
    }

    public long getBitisIl() {
        return BitisIl;
    }

    public void setBitisIl(long bitisIl) {
        BitisIl = bitisIl;
    }

    public long getBitisIlce() {
        return BitisIlce;
    }

    public void setBitisIlce(long bitisIlce) {
        BitisIlce = bitisIlce;
    }

    public String getDriverFirstName() {
        return DriverFirstName;
    }

    public void setDriverFirstName(String driverFirstName) {
        DriverFirstName = driverFirstName;
    }

    public String getDriverLastName() {
        return DriverLastName;
    }

    public void setDriverLastName(String driverLastName) {
        DriverLastName = driverLastName;
    }

    public String getUetdsUserName() {
        return UetdsUserName;
    }

    public void setUetdsUserName(String uetdsUserName) {
        UetdsUserName = uetdsUserName;
    }

    public String getUetdsPassword() {
        return UetdsPassword;
    }

    public void setUetdsPassword(String uetdsPassword) {
        UetdsPassword = uetdsPassword;
    }

    public String getCustomId() {
        return CustomId;
    }

    public void setCustomId(String customId) {
        CustomId = customId;
    }

    public int getPriceVehicleType() {
        return PriceVehicleType;
    }

    public void setPriceVehicleType(int priceVehicleType) {
        PriceVehicleType = priceVehicleType;
    }

    public String getFlightNumber() {
        return FlightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        FlightNumber = flightNumber;
    }

    public String getPromotionCode() {
        return PromotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        PromotionCode = promotionCode;
    }

    public String getEditUser() {
        return EditUser;
    }

    public void setEditUser(String editUser) {
        EditUser = editUser;
    }

    public String getEditDate() {
        return EditDate;
    }

    public void setEditDate(String editDate) {
        EditDate = editDate;
    }

    public String getDisplay_start_date() {
        return display_start_date;
    }

    /**
     * The parameter has the field's own name, so this.display_start_date is needed to write the
     * field.
     */
    public void setDisplay_start_date(String display_start_date) {
        this.display_start_date = display_start_date;
    }

    public String getDisplay_end_date() {
        return display_end_date;
    }

    public void setDisplay_end_date(String display_end_date) {
        this.display_end_date = display_end_date;
    }

    /**
     * Returns only what setTransferPriceString stored; it is not formatted from TransferPrice, so
     * it can be null while getTransferPrice returns a number.
     */
    public String getTransferPriceString() {
        return TransferPriceString;
    }

    public void setTransferPriceString(String transferPriceString) {
        TransferPriceString = transferPriceString;
    }
}
