package it.zenvetec.oop.project.controller;

import it.zenvetec.oop.project.view.GraphViewImpl;

import java.time.LocalDate;
import java.time.Month;
import java.util.Map;

/**
 * This interface is the Controller for the GraphView.
 * It has diffent method to take information from model based 
 * on various distribution of Data.
 *
 */
public interface GraphController {
    /**
     * @return dailyProfit.
     */
    double getDailyProfit();

    /**
     * @return all profit.
     */
    double getTotalProfit();

    /**
     * @return the graph view associated to this controller 
     */
    GraphViewImpl getGraphView();
     /**
     * Build a Map withe a LocalData and the correspond profit to that LocalDate.
     * @param month the month that the user chose
     * @return the month Profit Map
     */
    Map<LocalDate, Double> getMonthlyProfit(Month month);
    
     /**
     * Build a Map withe a LocalDate and the correspond profit.
     * @return the year profit Map.
     */
    Map<LocalDate, Double> getYearProfit();
    
    /**
     * Call all method to take the principal profit values.
     * 
     */
    void getValues();
    
    /**
     * Return the projection value, representing by a double
     * build on part of the year chose by the user.
     * @param d the date until when the user wants to know the value 
     * @return the proiection value.
     */
    double getProiectionValue(LocalDate d);

}
