package events

class BusClickEvent
